/*
 * Retrofit definition of a suspending GET request that fetches the text banners of one page by its
 * id.
 */
package nl.brasario.auctionplatform.banner

import com.brasario.models.auction.banner.api.BannerResponse
import com.brasario.models.common.api.HammerListResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface BannerApiService {

  @GET("banners/text")
  suspend fun getTextBanner(
    @Query("pageId")
    pageId: String,
  ): HammerListResponse<BannerResponse>

}
