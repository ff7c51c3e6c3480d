/*
 * Builds a flow of continue-bidding auctions. It hands the socket listener a source, two filter
 * objects, a mapper and a sort order, then joins the result with the user flow.
 * ContinueBiddingSource receives this instance, which exposes the internal repository, crash
 * reporter, analytics and the mutable loaded flag.
 */
package nl.brasario.auctionplatform.features.home.usecase

import app.auction2.Auction
import crashreporting.CrashReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.socket.listenForUpdates
import tracking.Analytics
import user.UserRepository

class GetContinueBiddingUseCase(
    internal val homeRepository: HomeRepository,
    private val userRepository: UserRepository,
    private val auctionSocketListener: AuctionSocketListener,
    internal val crashReporter: CrashReporter,
    internal val analytics: Analytics
) {

    internal var loaded = false

    fun getContinueBidding(): Flow<List<Auction>> {
        val bidding = auctionSocketListener.listenForUpdates(
            ContinueBiddingSource(this),
            ActiveBidFilter,
            ExpiredBidFilter,
            ContinueBiddingMapper(),
            BidSortOrder,
            true,
            true
        )
        // combine emits only after both flows have produced a value, then again on each new value
        // from either. ContinueBiddingCollector merges the latest pair.
        return userRepository.getUserFlow().combine(bidding, ContinueBiddingCollector())
    }
}
