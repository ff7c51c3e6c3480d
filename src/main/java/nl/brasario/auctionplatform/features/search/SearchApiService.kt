/*
 * Retrofit suspend endpoints for search: suggestions take the query as a path segment, while
 * getAuctions calls the categories endpoint with a keyword query parameter and returns category
 * details.
 */
package nl.brasario.auctionplatform.features.search

import com.brasario.models.auction.category.api.CategoryDetailsResponse
import com.brasario.models.common.api.HammerListResponse
import com.brasario.models.common.api.HammerObjectResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchApiService {
    @GET("suggestions/{query}")
    suspend fun getSuggestions(@Path("query") query: String): HammerListResponse<String>

    @GET("categories")
    suspend fun getAuctions(@Query("keyword") keyword: String): HammerObjectResponse<CategoryDetailsResponse>
}
