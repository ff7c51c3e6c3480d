/*
 * Declares three suspend Retrofit endpoints under the gamification path. Two GETs read the
 * scorecard and the prize banners, and one POST sends preference changes. Each reply comes wrapped
 * in a HammerObjectResponse or HammerListResponse envelope.
 */
package nl.brasario.auctionplatform.features.gamification.scorecard

import com.brasario.models.common.api.HammerListResponse
import com.brasario.models.common.api.HammerObjectResponse
import com.brasario.models.user.gamification.scorecard.api.PrizeBannerResponse
import com.brasario.models.user.gamification.scorecard.api.ScorecardResponse
import com.brasario.models.user.gamification.scorecard.api.UpdatePreferencesRequest
import com.brasario.models.user.gamification.scorecard.api.UpdatePreferencesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit service for Gamification API
 */
interface ScorecardApiService {

    /**
     * A relative path, resolved against the base URL of the Retrofit instance that builds this
     * service.
     */
    @GET("gamification/scorecard")
    suspend fun getScoreCard(): HammerObjectResponse<ScorecardResponse>

    @GET("gamification/prizes")
    suspend fun getPrizeBanners(): HammerListResponse<PrizeBannerResponse>

    /**
     * The request object travels as the HTTP body, encoded by that Retrofit instance's converter.
     */
    @POST("gamification/update-preferences")
    suspend fun updatePreferences(@Body request: UpdatePreferencesRequest): HammerObjectResponse<UpdatePreferencesResponse>
}
