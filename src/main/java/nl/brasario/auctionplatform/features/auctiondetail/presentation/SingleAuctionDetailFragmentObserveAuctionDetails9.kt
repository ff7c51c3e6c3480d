/*
 * Ignores the content of the action state. It clears the lot bidding item's error message and then
 * marks a pending error reset, refreshing the item once after each of the two steps.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import events.ActionState

class SingleAuctionDetailFragmentObserveAuctionDetails9(
    private val fragment: SingleAuctionDetailFragment,
) : Function1<ActionState, Unit> {
    public override operator fun invoke(it: ActionState) {
        fragment.getAuctionDetailSection().detailsSection.lotBiddingItem?.let { item ->
            item.errorMessage = null
            item.refresh()
        }
        fragment.getAuctionDetailSection().detailsSection.lotBiddingItem?.let { item ->
            item.pendingErrorReset = true
            item.refresh()
        }
    }
}
