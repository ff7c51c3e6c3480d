package nl.brasario.auctionplatform.features.home.usecase

import app.analytics.ContinueBiddingShownEvent
import bidding.ContinueBiddingItem
import com.brasario.models.common.user.User
import user.UserRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.listenForUpdates
import tracking.Analytics
import crashreporting.CrashReporter

class GetContinueBiddingUseCase(
    private val homeRepository: HomeRepository,
    private val userRepository: UserRepository,
    private val auctionSocketListener: AuctionSocketListener,
    private val crashReporter: CrashReporter,
    private val analytics: Analytics,
) {
    /**
     * Kept per instance, so each new use case tracks the event again; the home screen clears it
     * when its view is built, so each new view tracks it again too.
     */
    internal var loaded = false

    /**
     * The lots the customer bids on, with the customer. A bid on one of them changes its price in
     * place; a closed lot ends the pass and the list is loaded again. Emits again when either the
     * user or the bidding list changes, and only after both have emitted once.
     */
    fun getContinueBidding(): Flow<Pair<List<ContinueBiddingItem>, User?>> {
        val bidding = auctionSocketListener.listenForUpdates(
            fetch = { loadBidding() },
            lotIds = { items -> items.map { it.lotId } },
            resubscribe = true,
            completeOnClose = true,
            onBidUpdate = { event, items ->
                items.map { if (it.lotId == event.bid.lotId) it.copy(bidPrice = event.bid.price) else it }
            },
        )
        return userRepository.getUserFlow().combine(bidding) { user, items -> items to user }
    }

    // Signed-out users get no bids; the shown event is tracked once, for the first non-empty result.
    private suspend fun loadBidding(): List<ContinueBiddingItem> = if (userRepository.getUserFlow().firstOrNull() == null) {
        emptyList()
    } else {
        // Any failure other than cancellation is reported and turned into an empty list, so callers never see it thrown.
        runCatching {
            homeRepository.getContinueBidding().also {
                if (!loaded && it.isNotEmpty()) {
                    analytics.track(ContinueBiddingShownEvent.INSTANCE)
                    // Empty results leave this false, so a later non-empty result still tracks.
                    loaded = true
                }
            }
        }
            .onFailure { if (it is CancellationException) throw it; crashReporter.report(it) }
            .getOrDefault(emptyList())
    }
}
