package nl.brasario.auctionplatform.features.map.repository

import app.codec.ApiProvider
import com.brasario.models.auction.map.MapAuction
import com.brasario.models.common.api.toCdnImageFromMap
import nl.brasario.auctionplatform.features.map.AuctionsMapApiService

class AuctionsMapRepository(private val apiProvider: ApiProvider) {
    /**
     * Bounds must hold at least four values in order: max latitude, max longitude, min latitude,
     * min longitude.
     */
    suspend fun getAuctionsInArea(bounds: Array<Double>, label: String): List<MapAuction> {
        val response = apiProvider.getService<AuctionsMapApiService>().getAuctionsInArea(
            maxLatitude = bounds[0],
            maxLongitude = bounds[1],
            minLatitude = bounds[2],
            minLongitude = bounds[3],
            label = label,
        )
        // A null auction list throws IllegalStateException, but an empty list gives an empty
        // result.
        val auctionsResponse = response.auctions ?: error("Auctions were null")
        // A missing erpProductId becomes an empty string.
        return auctionsResponse.map { auction ->
            MapAuction(
                erpProductId = auction.erpProductId.orEmpty(),
                productId = auction.productId,
                lotId = auction.lotId,
                title = auction.title,
                expireTime = auction.tsExpires,
                highestBidAmount = auction.highestBidAmount,
                imageUrl = auction.imageUrl.toCdnImageFromMap(),
                latitude = auction.latitude,
                longitude = auction.longitude
            )
        }
    }
}
