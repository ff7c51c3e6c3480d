package nl.brasario.auctionplatform.features.checkout

import com.brasario.models.common.api.HammerObjectResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * rest service with calls to backend
 */
interface CheckoutApiService {

    /**
     * Retrieve a payment link
     * @param orderId the order id.
     */
    @GET("orders/payment-link")
    suspend fun getPaymentLink(@Query("orderId") orderId: String): HammerObjectResponse<String>
}
