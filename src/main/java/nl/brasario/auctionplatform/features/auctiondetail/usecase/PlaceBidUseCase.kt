/*
 * Places a bid through the repository and turns the outcome into a PlaceBidResult. On success it
 * tracks the bid with its returned id, then starts the active-bid notification for the lot. HTTP,
 * network and JSON failures are each tracked as a failed bid and returned as FailurePlaceBid, and
 * only HTTP and JSON failures go to the crash reporter.
 */
package nl.brasario.auctionplatform.features.auctiondetail.usecase

import tracking.Analytics
import app.auction2.Auction
import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import app.holder.ErrorMapper
import app.analytics.PlaceBidEvent
import app.analytics.PlaceBidFailedEvent
import nl.brasario.auctionplatform.features.activebid.ActiveBidNotificationStarter
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import retrofit2.HttpException
import state.FailurePlaceBid
import state.PlaceBidResult
import state.SuccessPlaceBid
import timber.log.Timber
import java.io.IOException

class PlaceBidUseCase(
    private val auctionDetailRepository: AuctionDetailRepository,
    private val activeBidRepository: ActiveBidNotificationStarter,
    private val bidErrorParser: ErrorMapper,
    private val analytics: Analytics,
    private val crashReporter: CrashReporter
) {

    suspend fun placeBid(
        auction: Auction,
        bid: Int,
        placeBidSource: PlaceBidSource
    ): PlaceBidResult {
        // Only these three exception types become FailurePlaceBid; any other exception, coroutine
        // cancellation included, reaches the caller.
        return try {
            // The auction's current price is sent with the bid, and the returned bid id is tracked
            // as a string.
            val bidId = auctionDetailRepository.placeBid(auction.lotId, bid, auction.price)
            trackPlaceBidSuccess(auction, bid, "$bidId", placeBidSource)
            // Runs only after the repository call and tracking have both succeeded.
            activeBidRepository.startForLotIfEnabled(auction.lotId)
            SuccessPlaceBid
        } catch (throwable: HttpException) {
            // The message shown is the first error in the parsed body, or null when the body
            // cannot be parsed or lists no errors.
            val errorMessage = bidErrorParser.parseErrorResponse(throwable)?.errors?.firstOrNull()?.message
            trackPlaceBidError(auction, bid, errorMessage, placeBidSource)
            crashReporter.reportError(throwable)
            FailurePlaceBid(message = errorMessage)
        } catch (throwable: IOException) {
            Timber.e(throwable)
            trackPlaceBidError(auction, bid, throwable.message, placeBidSource)
            FailurePlaceBid(null)
        } catch (throwable: JsonDataException) {
            Timber.e(throwable)
            trackPlaceBidError(auction, bid, throwable.message, placeBidSource)
            crashReporter.reportError(throwable)
            FailurePlaceBid(null)
        }
    }

    private fun trackPlaceBidError(
        auction: Auction,
        bid: Int,
        errorMessage: String?,
        placeBidSource: PlaceBidSource
    ) {
        analytics.track(
            PlaceBidFailedEvent(
                bidValue = bid,
                product = auction.productInformation,
                lotId = auction.lotId,
                reason = errorMessage,
                source = placeBidSource.id,
                briviLioEnabled = auction.allowBriviLio,
            ),
        )
    }

    private fun trackPlaceBidSuccess(
        auction: Auction,
        bid: Int,
        bidId: String,
        placeBidSource: PlaceBidSource
    ) {
        analytics.track(
            PlaceBidEvent(
                bidValue = bid,
                product = auction.productInformation,
                bidId = bidId,
                lotId = auction.lotId,
                source = placeBidSource.id,
                briviLioEnabled = auction.allowBriviLio,
            ),
        )
    }
}
