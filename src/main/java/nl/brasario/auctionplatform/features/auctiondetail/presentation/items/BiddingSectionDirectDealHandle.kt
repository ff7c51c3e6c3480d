/*
 * Passes the auction id and the item string unchanged, in that order, to handleDirectDealClicked
 * on the supplied AuctionDetailActions.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class BiddingSectionDirectDealHandle(
    private val auctionDetailActions: AuctionDetailActions
) : (String, String) -> Unit {
    public override fun invoke(auctionId: String, item: String) {
        auctionDetailActions.handleDirectDealClicked(auctionId, item)
    }
}
