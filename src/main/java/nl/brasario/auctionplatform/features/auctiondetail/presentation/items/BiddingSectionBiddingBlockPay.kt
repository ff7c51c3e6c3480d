/*
 * Forwards the order id passed to this callback, unchanged, to payOrder on the supplied
 * AuctionDetailActions.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class BiddingSectionBiddingBlockPay(
    private val auctionDetailActions: AuctionDetailActions
) : (String) -> Unit {
    public override fun invoke(orderId: String) {
        auctionDetailActions.payOrder(orderId)
    }
}
