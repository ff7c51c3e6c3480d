/*
 * Declares the Retrofit endpoints for a customer's favorites as suspend calls: fetching the
 * favorite product ids, and adding or removing one favorite by id.
 */
package nl.brasario.auctionplatform.features.favorites

import com.brasario.models.common.api.HammerObjectResponse
import com.brasario.models.common.api.HammerResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FavoritesApiService {

    @GET("customer/favorites-erp-ids")
    suspend fun getFavoriteErpIds(): HammerObjectResponse<List<String>>

    /**
     * The id fills the {erpProductId} path segment; adding and removing use the same path and
     * differ only in HTTP method.
     */
    @POST("customer/favorites/{erpProductId}")
    suspend fun addFavorite(@Path("erpProductId") id: String): HammerResponse

    @DELETE("customer/favorites/{erpProductId}")
    suspend fun removeFavorite(@Path("erpProductId") id: String): HammerResponse
}
