/*
 * Only sends a DECREASE_BID tap event to the view model's analytics tracker; nothing else changes
 * here.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.analytics.BidTapEvent

internal class DecreaseBidAction(private val fragment: SingleAuctionDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.analytics.track(BidTapEvent.DECREASE_BID)
    }
}
