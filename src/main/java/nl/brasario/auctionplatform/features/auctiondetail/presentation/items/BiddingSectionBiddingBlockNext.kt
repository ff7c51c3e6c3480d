/*
 * Moves the detail screen on from the current lot. If the fragment's current result says another
 * lot follows, the view model is asked to show that lot; otherwise the back stack is popped. Only
 * Closed and LaughingSecond results carry a hasNextLot flag, so any other result type counts as
 * having no next lot and leads to popping the back stack.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import navigation.NavigationHelper
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class BiddingSectionBiddingBlockNext(
    private val auctionDetailActions: AuctionDetailActions
) : () -> Unit {
    public override fun invoke() {
        var hasNextLot: Boolean
        val fragment = auctionDetailActions.fragment
        val auctionDetailResult = fragment.auctionDetailResult
        if (auctionDetailResult is AuctionDetailResult.Closed) {
            hasNextLot = auctionDetailResult.hasNextLot
        } else if (auctionDetailResult is AuctionDetailResult.LaughingSecond) {
            hasNextLot = auctionDetailResult.hasNextLot
        } else {
            hasNextLot = false
        }
        if (hasNextLot) {
            val fragment2 = auctionDetailActions.fragment
            // The result is read from the fragment a second time rather than reused; if it is then
            // neither Closed nor LaughingSecond, loadNextLot is called instead of showLot with a
            // specific nextLotId.
            val auctionDetailResult2 = fragment2.auctionDetailResult
            if (auctionDetailResult2 is AuctionDetailResult.Closed) {
                fragment2.getViewModel().showLot(auctionDetailResult2.nextLotId)
            } else if (auctionDetailResult2 is AuctionDetailResult.LaughingSecond) {
                fragment2.getViewModel().showLot(auctionDetailResult2.nextLotId)
            } else {
                fragment2.getViewModel().loadNextLot()
            }
        } else {
            NavigationHelper.findNavController(auctionDetailActions.fragment).popBackStack()
        }
    }
}
