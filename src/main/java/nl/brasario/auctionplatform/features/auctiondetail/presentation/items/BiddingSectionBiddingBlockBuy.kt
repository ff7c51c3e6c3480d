/*
 * Forwards the auction id passed to this one-argument callback, unchanged, to buyLaughingSecond on
 * the supplied AuctionDetailActions.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class BiddingSectionBiddingBlockBuy(
    private val auctionDetailActions: AuctionDetailActions
) : (String) -> Unit {
    public override fun invoke(auctionId: String) {
        auctionDetailActions.buyLaughingSecond(auctionId)
    }
}
