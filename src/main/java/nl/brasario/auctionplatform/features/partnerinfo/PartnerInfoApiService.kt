/*
 * Declares a Retrofit suspending GET that fetches partner information for a creditor number, with
 * the number placed in the URL path.
 */
package nl.brasario.auctionplatform.features.partnerinfo

import com.brasario.models.auction.partnerinfo.api.PartnerInfoResponse
import com.brasario.models.common.api.HammerObjectResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface PartnerInfoApiService {
    @GET("partnerService/{creditorNumber}")
    suspend fun getPartnerInformation(@Path("creditorNumber") creditorNumber: String): HammerObjectResponse<PartnerInfoResponse>
}
