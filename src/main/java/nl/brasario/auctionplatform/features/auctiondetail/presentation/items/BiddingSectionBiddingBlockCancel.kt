/*
 * Cancels the view model's reopenCountdownJob when this callback is invoked, and does nothing if
 * no job is set.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class BiddingSectionBiddingBlockCancel(
    private val auctionDetailActions: AuctionDetailActions
) : () -> Unit {
    public override fun invoke() {
        val jobVar = auctionDetailActions.fragment.viewModel.reopenCountdownJob
        if (jobVar != null) {
            // Passing null cancels the job without a specific cause.
            jobVar.cancel(null)
        }
    }
}
