package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.analytics.FastBidEvent
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun SingleAuctionDetailViewModel.trackFastBidUse() {
    // No event is tracked if bidButtonFlow completes without emitting.
    val auction = this.bidButtonFlow.firstOrNull() ?: return
    this.analytics.track(
        FastBidEvent(
            lotId = auction.lotId
        )
    )
}
