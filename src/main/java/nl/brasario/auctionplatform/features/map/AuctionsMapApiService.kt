package nl.brasario.auctionplatform.features.map

import com.brasario.models.auction.map.api.MapAuctionResponse
import com.brasario.models.common.api.HammerListResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AuctionsMapApiService {

    /**
     * Returns auctions inside the box bounded by these min/max coordinates, limited to one
     * category when categoryId is given (null leaves the parameter out).
     */
    @GET("categories/map")
    suspend fun getAuctionsInArea(
        @Query("minLat") minimumLatitude: Double,
        @Query("minLon") minimumLongitude: Double,
        @Query("maxLat") maximumLatitude: Double,
        @Query("maxLon") maximumLongitude: Double,
        @Query("categoryId") categoryId: String?,
    ): HammerListResponse<MapAuctionResponse>
}
