/*
 * Declares the Retrofit calls for the badge feature: a GET that lists badges and a POST that marks
 * several badges as seen in a single request.
 */
package nl.brasario.auctionplatform.features.gamification.badges

import com.brasario.models.common.api.HammerListResponse
import com.brasario.models.common.api.HammerResponse
import com.brasario.models.user.gamification.scorecard.api.Badge
import com.brasario.models.user.gamification.scorecard.api.MarkAsSeenRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BadgesApiService {
    @GET("gamification/badges")
    suspend fun getBadges(): HammerListResponse<Badge>

    @POST("gamification/badges/mark-multiple-as-seen")
    suspend fun markAsSeen(@Body request: MarkAsSeenRequest): HammerResponse
}
