/*
 * Passes auction-detail requests straight to AuctionDetailApiService, building request objects
 * where the service needs them, and exposes bidUpdates as a signal that a bid call has finished.
 * Collectors of bidUpdates learn only that a bid was sent, not its result, so they must fetch
 * fresh data themselves.
 */
package nl.brasario.auctionplatform.features.auctiondetail.repository.datasource

import com.brasario.models.auction.api.BriviLioRequest
import com.brasario.models.auction.api.BuyLaughingSecondRequest
import com.brasario.models.auction.api.PlaceBidRequest
import com.brasario.models.auction.api.PlacedBidResponse
import com.brasario.models.common.api.HammerObjectResponse
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import nl.brasario.auctionplatform.features.auctiondetail.AuctionDetailApiService
import timber.log.Timber

class AuctionDetailRemoteDataSource(val apiService: AuctionDetailApiService) {
    /**
     * There is no replay, so subscribers that join later miss earlier signals. One buffer slot
     * with DROP_OLDEST means a slow collector sees at most one pending signal, not one per bid.
     */
    val bidUpdates = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Signals bidUpdates only after the API call returns, whatever the response says; if the call
     * throws, no signal is sent. latestAmount may be null and goes into the request wrapped in
     * ScreenScrapes.
     */
    suspend fun placeBid(lotId: String, amount: Int, latestAmount: Int?): HammerObjectResponse<PlacedBidResponse> {
        val response = apiService.placeBid(
            PlaceBidRequest(
                lotId,
                amount,
                PlaceBidRequest.ScreenScrapes(latestAmount)
            )
        )
        // Logs when the bid update could not be handed to the subscribers
        if (!bidUpdates.tryEmit(Unit)) {
            Timber.d("Bid update could not be handed to the subscribers")
        }
        return response
    }

    suspend fun getAuctionDetail(erpProductId: String, productId: String, lotId: String) =
        apiService.getAuctionDetail(erpProductId, productId, lotId)

    suspend fun getAuctionDetail(lotId: String) = apiService.getAuctionDetail(lotId)

    suspend fun getAuctionDetailPreview(productId: String, supplierId: String) =
        apiService.getAuctionDetailPreview(productId, supplierId)

    suspend fun getCurrentDeal() = apiService.getCurrentDeal()

    suspend fun getRelatedAuctions(productId: String) = apiService.getRelatedAuctions(productId)

    suspend fun getLotsByErpProductId(erpProductIds: List<String>) =
        apiService.getLotsByErpProductId(erpProductIds)

    suspend fun getLotsByProductId(productIds: List<String>) = apiService.getLotsByProductId(productIds)

    /**
     * Both ids go into one BriviLioRequest body.
     */
    suspend fun briviLio(lotId: String, productId: String) =
        apiService.briviLio(BriviLioRequest(lotId, productId))

    suspend fun buyLaughingSecond(lotId: String) =
        apiService.buyLaughingSecond(BuyLaughingSecondRequest(lotId))
}
