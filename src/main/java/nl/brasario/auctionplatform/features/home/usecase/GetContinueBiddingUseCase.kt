package nl.brasario.auctionplatform.features.home.usecase

import app.analytics.ContinueBiddingShownEvent
import app.auction2.ContinueBid
import user.UserRepository
import kotlinx.coroutines.flow.firstOrNull
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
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
     * Kept per instance, so each new use case tracks the event again.
     */
    private var loaded = false

    // Signed-out users get no bids; the shown event is tracked once, for the first non-empty result.
    private suspend fun loadBidding(): List<ContinueBid> = if (userRepository.getUserFlow().firstOrNull() == null) {
        emptyList()
    } else {
        // Any failure is reported and turned into an empty list, so callers never see it thrown.
        runCatching {
            homeRepository.getContinueBidding().also {
                if (!loaded && it.isNotEmpty()) {
                    analytics.track(ContinueBiddingShownEvent.INSTANCE)
                    // Empty results leave this false, so a later non-empty result still tracks.
                    loaded = true
                }
            }
        }
            .onFailure(crashReporter::report)
            .getOrDefault(emptyList())
    }
}
