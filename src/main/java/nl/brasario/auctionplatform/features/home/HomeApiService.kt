/*
 * Retrofit interface with three suspending GET calls for home-screen data; Retrofit generates the
 * implementation, and each call must run inside a coroutine.
 */
package nl.brasario.auctionplatform.features.home

import com.brasario.models.auction.home.api.ContinueBiddingResponse
import com.brasario.models.auction.home.api.HomeItemResponse
import com.brasario.models.auction.home.api.HomeRecommendationsResponse
import com.brasario.models.common.api.HammerListResponse
import com.brasario.models.common.api.HammerObjectResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface HomeApiService {
    /**
     * Sends the deviceType query value exactly as passed and returns a single HomeItemResponse in
     * an object wrapper.
     */
    @GET("homepage")
    suspend fun getHomePage(@Query("deviceType") type: String): HammerObjectResponse<HomeItemResponse>

    /**
     * Takes no arguments and returns a list wrapper.
     */
    @GET("customer/continueBidding")
    suspend fun getContinueBidding(): HammerListResponse<ContinueBiddingResponse>

    @GET("homepage/recommendations")
    suspend fun getRecommendations(): HammerObjectResponse<HomeRecommendationsResponse>
}
