package nl.brasario.auctionplatform.features.categories

import com.brasario.models.auction.category.api.CategoryDetailsResponse
import com.brasario.models.auction.category.api.CategoryResponse
import com.brasario.models.auction.category.api.LocationCategoryResponse
import com.brasario.models.common.api.HammerListResponse
import com.brasario.models.common.api.HammerObjectResponse
import retrofit2.http.GET
import retrofit2.http.Query
import nl.brasario.auctionplatform.features.search.SearchApiService

/** Also answers the search calls, which the search repository makes through this service. */
interface CategoriesApiService : SearchApiService {
    @GET("categories/tree")
    suspend fun getCategories(): HammerListResponse<CategoryResponse>

    /**
     * Retrofit leaves out a query parameter whose value is null, so tag, page and pageSize are
     * sent only when given (no tag means all categories); sort is always sent.
     */
    @GET("categories")
    suspend fun getCategory(
        @Query("tag") tag: String?,
        @Query("sort") sort: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
    ): HammerObjectResponse<CategoryDetailsResponse>

    @GET("location/search")
    suspend fun getAuctionsByLocation(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
        @Query("maxLocations") maxLocations: Int
    ): HammerObjectResponse<LocationCategoryResponse>
}
