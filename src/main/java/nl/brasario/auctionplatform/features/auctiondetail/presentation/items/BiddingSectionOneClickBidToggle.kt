/*
 * Forwards the boolean this callback receives to setOneClickBidEnabled on the supplied
 * AuctionDetailActions, so the toggle state passes through unchanged.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class BiddingSectionOneClickBidToggle(
    private val auctionDetailActions: AuctionDetailActions
) : (Boolean) -> Unit {
    public override fun invoke(enabled: Boolean) {
        auctionDetailActions.setOneClickBidEnabled(enabled)
    }
}
