/*
 * Loads a lot's details and the current user and maps them to an ActiveBidResult. A lot past its
 * expiry gives Empty. Otherwise the result is Success, holding an ActiveBidAuction built from the
 * two highest-priced bids. It is Error when no user is available, or when an IOException or
 * HttpException is thrown. The expiry check uses the injected TimeProvider, so the clock can be
 * replaced.
 */
package nl.brasario.auctionplatform.features.activebid.usecase

import app.auction2.toListItem
import time.TimeProvider
import crashreporting.CrashReporter
import timber.log.Timber
import app.result.ActiveBidResult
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
            val lot = auctionDetailRepository.getAuctionDetail(lotId)

            // Ended lots return Empty before the user is looked up.
            if (TimeUtils.isPast(timeProvider, lot.expireTime)) {
                ActiveBidResult.Empty
            } else {
                // An empty user flow or a null user gives Error.
                userRepository.getUserFlow().firstOrNull()?.let { user ->
                    val orderedBids = lot.bidHistory.sortedByDescending { it.price }
                    // Bids are ranked by price, highest first, so index 0 is the current bid and
                    // index 1 is the bid it beat. Bids priced 300, 500 and 400 give a current bid
                    // of 500 and a previous bid of 400. With a single bid, getOrNull(1) leaves
                    // previousBid null.
                    ActiveBidResult.Success(
                        ActiveBidAuction(
                            auction = lot.toListItem(),
                            categoryId = lot.category?.id,
                            previousBid = orderedBids.getOrNull(1),
                            currentBid = orderedBids[0],
                            currentUser = user,
                        ),
                    )
                } ?: ActiveBidResult.Error
            }
        } catch (e: IOException) {
            // Network failures are only logged, not reported, and map to Error like HTTP errors.
            Timber.e(e)
            ActiveBidResult.Error
        } catch (e: HttpException) {
            crashReporter.report(e)
            Timber.e(e)
            ActiveBidResult.Error
        }
}
