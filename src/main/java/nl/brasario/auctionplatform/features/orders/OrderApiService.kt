/*
 * Declares Retrofit suspend GET calls that fetch the user's orders one page at a time, and one
 * order's details by its id, each wrapped in HammerObjectResponse.
 */
package nl.brasario.auctionplatform.features.orders

import com.brasario.models.auction.order.api.OrderDetailsResponse
import com.brasario.models.auction.order.api.OrdersResponse
import com.brasario.models.common.api.HammerObjectResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface OrderApiService {
    
    /**
     * The page and its size travel as query parameters.
     */
    @GET("orders/my-orders")
    suspend fun getOrders(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): HammerObjectResponse<OrdersResponse>

    /**
     * The id travels as a query parameter, not in the path.
     */
    @GET("orders/my-order")
    suspend fun getOrderDetails(
        @Query("orderId") orderId: String
    ): HammerObjectResponse<OrderDetailsResponse>
}
