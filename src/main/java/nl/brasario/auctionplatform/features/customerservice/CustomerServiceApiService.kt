/*
 * Retrofit endpoint returning the customer service web link as a string inside
 * HammerObjectResponse.
 */
package nl.brasario.auctionplatform.features.customerservice

import com.brasario.models.common.api.HammerObjectResponse
import retrofit2.http.GET

interface CustomerServiceApiService {
    @GET("customerService/web-link")
    suspend fun getCustomerServiceLink(): HammerObjectResponse<String>
}
