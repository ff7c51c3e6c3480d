package nl.brasario.auctionplatform.features.map.usecase

import com.brasario.models.auction.map.MapAuction
import time.TimeUtils
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import time.TimeProvider

/**
 * Checks if the input auction is expired. If it is it will be a get auction detail call for this auction to retrieve the new details.
 * If the call fails or returns no details you will receive null
 * If the auction isn't expired you will receive the input auction
 */
class RefreshExpiredMapAuctionUseCase(
    private val repository: AuctionDetailRepository,
    private val timeProvider: TimeProvider
) {
    suspend fun getMapAuction(auction: MapAuction): MapAuction? = if (TimeUtils.isPast(timeProvider, auction.expireTime)) {
        // Any exception from the detail call gives null, the same as a missing result.
        runCatching {
            repository.getAuctionDetail(auction.erpProductId, auction.productId, auction.lotId)
        }.getOrNull()?.let {
            // Only the expiry time and highest bid are refreshed; all other fields keep the
            // input's values.
            auction.copy(
                expireTime = it.expireTime,
                highestBidAmount = it.highestBidAmount ?: 0
            )
        }
    } else {
        auction
    }
}
