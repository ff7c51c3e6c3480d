/*
 * Fetches the auctions inside a map area, optionally for one category, and turns each API record
 * into a MapAuction for the map. The request goes through the service that the ApiProvider
 * returns, and the response's data list is mapped one-to-one.
 */
package nl.brasario.auctionplatform.features.map.repository

import app.codec.ApiProvider
import com.brasario.models.auction.map.MapAuction
import com.brasario.models.common.api.toCdnImage
import nl.brasario.auctionplatform.features.map.AuctionsMapApiService

class AuctionsMapRepository(private val apiProvider: ApiProvider) {
    /**
     * Bounds must hold at least four values in order: min latitude, min longitude, max latitude,
     * max longitude. A null category id asks for every category.
     */
    suspend fun getAuctionsInArea(bounds: Array<Double>, categoryId: String?): List<MapAuction> {
        val response = apiProvider.getService<AuctionsMapApiService>().getAuctionsInArea(
            minimumLatitude = bounds[0],
            minimumLongitude = bounds[1],
            maximumLatitude = bounds[2],
            maximumLongitude = bounds[3],
            categoryId = categoryId,
        )
        // A response without data throws IllegalStateException rather than returning an empty
        // list, so callers must handle this failure.
        val auctionsResponse = response.data ?: error("Auctions were null")
        return auctionsResponse.map { auction ->
            MapAuction(
                erpProductId = auction.erpProductId.orEmpty(),
                productId = auction.productId,
                lotId = auction.lotId,
                title = auction.title,
                expireTime = auction.tsExpires,
                highestBidAmount = auction.highestBidAmount,
                image = auction.imageUrl.toCdnImage(),
                latitude = auction.latitude,
                longitude = auction.longitude
            )
        }
    }
}
