/*
 * Forwards the one-click bidding flag straight to the details section and keeps no state of its
 * own.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

internal class OneClickBidHandler(private val fragment: SingleAuctionDetailFragment) :
    (Boolean) -> Unit {
    override fun invoke(oneClickEnabled: Boolean) {
        fragment.auctionDetailSection.detailsSection.setOneClickBidEnabled(oneClickEnabled)
    }
}
