/*
 * Hides the new-lot views only while they are enabled. It clears isNewLotEnabled, so later calls
 * skip the hide.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

internal class NewLotResetAction(private val fragment: SingleAuctionDetailFragment) :
    () -> Unit {
    override fun invoke() {
        if (fragment.isNewLotEnabled) {
            fragment.isNewLotEnabled = false
            fragment.updateNewLotVisibility(false)
        }
    }
}
