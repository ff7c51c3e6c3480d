/*
 * Retrofit declarations for auction endpoints. The GET calls fetch a single auction, a preview,
 * the current deal, lots and related auctions from query parameters. The POST calls send a JSON
 * body for buyLaughingSecond, briviLio and placeBid. Results arrive wrapped in
 * HammerObjectResponse, HammerListResponse or a plain HammerResponse.
 */
package nl.brasario.auctionplatform.features.auctiondetail

import com.brasario.models.auction.api.AuctionDetailResponse
import com.brasario.models.auction.api.BuyLaughingSecondRequest
import com.brasario.models.auction.api.BriviLioRequest
import com.brasario.models.auction.api.BriviLioResponse
import com.brasario.models.auction.api.PlaceBidRequest
import com.brasario.models.auction.api.PlacedBidResponse
import com.brasario.models.common.api.HammerListResponse
import com.brasario.models.common.api.HammerObjectResponse
import com.brasario.models.common.api.HammerResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuctionDetailApiService {
    @GET("auctions")
    suspend fun getAuctionDetail(@Query("erpProductId") erpProductId: String, @Query("productId") productId: String, @Query("lotId") lotId: String): HammerObjectResponse<AuctionDetailResponse>

    /**
     * This overload uses the same auctions path as the three-parameter version but sends only the
     * lotId query.
     */
    @GET("auctions")
    suspend fun getAuctionDetail(@Query("lotId") lotId: String): HammerObjectResponse<AuctionDetailResponse>

    @GET("auctions/preview")
    suspend fun getAuctionDetailPreview(@Query("productId") productId: String, @Query("supplierId") supplierId: String): HammerObjectResponse<AuctionDetailResponse>

    @GET("auctions/currentDeal")
    suspend fun getCurrentDeal(): HammerObjectResponse<AuctionDetailResponse>

    /**
     * Retrofit repeats the query key for each list element, so ids a and b become
     * erpProductId=a&erpProductId=b.
     */
    @GET("auctions/lotsByErpProductId")
    suspend fun getLotsByErpProductId(@Query("erpProductId") erpProductIds: List<String>): HammerListResponse<AuctionDetailResponse.Lot>

    /**
     * The productId key is likewise repeated once per element of the list.
     */
    @GET("auctions/lotsByProductId")
    suspend fun getLotsByProductId(@Query("productId") productIds: List<String>): HammerListResponse<AuctionDetailResponse.Lot>

    @GET("auctions/related-auctions")
    suspend fun getRelatedAuctions(@Query("productId") productId: String): HammerListResponse<AuctionDetailResponse.Lot>

    /**
     * Returns a bare HammerResponse with no payload, unlike briviLio and placeBid.
     */
    @POST("auctions/buyLaughingSecond")
    suspend fun buyLaughingSecond(@Body request: BuyLaughingSecondRequest): HammerResponse

    @POST("auctions/briviLio")
    suspend fun briviLio(@Body request: BriviLioRequest): HammerObjectResponse<BriviLioResponse>

    /**
     * Unlike buyLaughingSecond, this returns a PlacedBidResponse payload inside the wrapper.
     */
    @POST("auctions/placeBid")
    suspend fun placeBid(@Body request: PlaceBidRequest): HammerObjectResponse<PlacedBidResponse>
}
