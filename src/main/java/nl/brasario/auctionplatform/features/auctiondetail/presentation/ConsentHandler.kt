/*
 * Stores the consent flag on the information section, then rebinds consent and images, so the flag
 * is set before bindConsentAndImages runs.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

internal class ConsentHandler(private val fragment: SingleAuctionDetailFragment) :
    (Boolean) -> Unit {
    override fun invoke(isConsentGiven: Boolean) {
        fragment.auctionDetailSection.informationSection.apply {
            this.consentGiven = isConsentGiven
            bindConsentAndImages()
        }
    }
}
