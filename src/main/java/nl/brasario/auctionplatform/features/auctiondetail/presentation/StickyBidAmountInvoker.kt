/*
 * Places a sticky bid through the view model for each amount it receives.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import nl.brasario.auctionplatform.features.auctiondetail.model.BiddingType

internal class StickyBidAmountInvoker(private val fragment: SingleAuctionDetailFragment) : (Any) -> Unit {
    override fun invoke(argument: Any) {
        // toInt truncates, so 12.9 becomes 12.
        val bidAmount = (argument as Number).toInt()
        fragment.viewModel.onClickPlaceBid(bidAmount, BiddingType.STICKY_BID)
    }
}
