/*
 * Emits the recently viewed auctions for the current detail parameter into the collector. The
 * parameter is read once, and an auction or supplier parameter wraps the recently viewed flow in a
 * SwitchingFlow together with that parameter. Any other parameter gets a single empty list.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.flow.SwitchingFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import nl.brasario.auctionplatform.features.recent.usecase.GetRecentlyViewedAuctionsUseCase

internal suspend fun SingleAuctionDetailViewModel.flatMapLatestRecent(
    collector: FlowCollector<Any?>,
    recentUseCase: GetRecentlyViewedAuctionsUseCase,
) {
    // first() suspends until the trigger holds a value and reads only that one.
    val detailParam = reviewsRefreshTrigger.first()

    val recentFlow = recentUseCase.getRecentlyViewed()

    // Direct deals show no recently viewed auctions.
    val combined: kotlinx.coroutines.flow.Flow<Any?> =
        when (detailParam) {
            is AuctionDetailParameter.Auction -> SwitchingFlow(recentFlow, detailParam)
            is AuctionDetailParameter.Supplier -> SwitchingFlow(recentFlow, detailParam)
            else -> flowOf(emptyList<Any?>())
        }

    collector.emitAll(combined)
}
