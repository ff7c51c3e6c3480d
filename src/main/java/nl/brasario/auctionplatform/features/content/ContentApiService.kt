/*
 * Declares a Retrofit GET endpoint that fetches site content for the given tag query, wrapped in
 * HammerObjectResponse.
 */
package nl.brasario.auctionplatform.features.content

import com.brasario.models.auction.content.api.ContentResponse
import com.brasario.models.common.api.HammerObjectResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ContentApiService {
    @GET("content/site-content")
    suspend fun getContent(@Query("tag") tag: String): HammerObjectResponse<ContentResponse>
}
