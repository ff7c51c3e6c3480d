/*
 * Turns the new-lot flag off once and calls updateNewLotVisibility(false). Later calls do nothing
 * while the flag stays false.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

class SingleAuctionDetailFragmentOnViewCreated10(
    private val fragment: SingleAuctionDetailFragment,
) : Function0<Unit> {
    public override operator fun invoke() {
        if (fragment.isNewLotEnabled) {
            fragment.isNewLotEnabled = false
            fragment.updateNewLotVisibility(false)
        }
    }
}
