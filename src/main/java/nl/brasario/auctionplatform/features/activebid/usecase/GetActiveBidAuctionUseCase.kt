package nl.brasario.auctionplatform.features.activebid.usecase

import app.auction.items.SortComparator
import app.auction2.toListItem
import time.TimeProvider
import crashreporting.CrashReporter
import timber.log.Timber
import app.result.ActiveBidResult
import app.result.ActiveBidSuccess
import app.result.NoUserResult
import app.result.UnchangedResult
import time.TimeUtils
import user.UserRepository
import java.io.IOException
import kotlinx.coroutines.flow.firstOrNull
import nl.brasario.auctionplatform.features.activebid.model.ActiveBidAuction
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import retrofit2.HttpException

class GetActiveBidAuctionUseCase(
    private val auctionDetailRepository: AuctionDetailRepository,
    private val userRepository: UserRepository,
    private val crashReporter: CrashReporter,
    private val timeProvider: TimeProvider,
) {
    suspend fun getActiveBidAuction(lotId: String): ActiveBidResult =
        try {
            val lot = auctionDetailRepository.getAuctionDetailById(lotId)

            // Ended lots return UnchangedResult before the user is looked up.
            if (TimeUtils.isPast(timeProvider, lot.expireTime)) {
                UnchangedResult
            } else {
                // An empty user flow or a null user gives NoUserResult.
                userRepository.getUserFlow().firstOrNull()?.let { user ->
                    val orderedBids = lot.bidHistory.sortedWith(SortComparator(26))
                    ActiveBidSuccess(
                        ActiveBidAuction(
                            auction = lot.toListItem(),
                            categoryId = lot.category?.id,
                            previousBid = orderedBids.getOrNull(1),
                            currentBid = orderedBids[0],
                            currentUser = user,
                        ),
                    )
                } ?: NoUserResult
            }
        } catch (e: IOException) {
            // Network failures are only logged, not reported, and map to NoUserResult like HTTP
            // errors.
            Timber.e(e)
            NoUserResult
        } catch (e: HttpException) {
            // HTTP errors are also sent to the crash reporter.
            crashReporter.report(e)
            Timber.e(e)
            NoUserResult
        }
}
