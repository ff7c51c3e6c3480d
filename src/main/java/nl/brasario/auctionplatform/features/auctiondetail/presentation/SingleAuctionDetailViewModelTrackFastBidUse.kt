package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.analytics.FastBidEvent
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun SingleAuctionDetailViewModel.trackFastBidUse() {
    // No event is tracked if auctionDetailFlow completes without emitting.
    val auction = this.auctionDetailFlow.firstOrNull() ?: return
    this.analytics.track(
        FastBidEvent(
            auctionId = auction.lotId
        )
    )
}
