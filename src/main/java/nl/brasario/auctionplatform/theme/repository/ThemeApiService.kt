/*
 * Retrofit interface whose suspend call sends GET themes with the requested name as a query
 * parameter and returns the wrapped theme response.
 */
package nl.brasario.auctionplatform.theme.repository

import com.brasario.models.auction.theme.api.DynamicThemeResponse
import com.brasario.models.common.api.HammerObjectResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ThemeApiService {
    @GET("themes")
    suspend fun getThemes(
        @Query("name") name: String,
    ): HammerObjectResponse<DynamicThemeResponse>
}
