package nl.brasario.auctionplatform.features.bids

import com.brasario.models.auction.bids.api.RecentAuctionsResponse
import com.brasario.models.common.api.HammerObjectResponse
import retrofit2.http.GET

/**
 * The signed-in user's bids: the running lots they bid on and their bids on closed lots.
 */
interface BidsApiService {
    @GET("auctions/recent")
    suspend fun getRecentAuctions(): HammerObjectResponse<RecentAuctionsResponse>
}
