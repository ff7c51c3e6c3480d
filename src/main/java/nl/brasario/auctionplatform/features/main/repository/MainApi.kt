/*
 * Declares the two Retrofit suspend endpoints for the main feature: one fetches the auction of the
 * day and one posts a tracking id.
 */
package nl.brasario.auctionplatform.features.main.repository

import com.brasario.models.auction.api.AuctionDetailResponse
import com.brasario.models.common.api.HammerObjectResponse
import com.brasario.models.common.api.HammerResponse
import nl.brasario.auctionplatform.features.main.model.api.TrackSelligentRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MainApi {
    /**
     * The result comes wrapped in a response envelope, and the repository unwraps it.
     */
    @GET("auctions/auctionOfTheDay")
    suspend fun getAuctionOfTheDay(): HammerObjectResponse<AuctionDetailResponse>

    @POST("track/selligent")
    suspend fun trackSelligent(@Body request: TrackSelligentRequest): HammerResponse
}
