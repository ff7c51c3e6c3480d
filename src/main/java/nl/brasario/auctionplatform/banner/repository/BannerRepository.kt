package nl.brasario.auctionplatform.banner.repository

import com.brasario.models.auction.banner.BannerType
import gateway.CategoryGateway
import mapping.toBannerModel
import nl.brasario.auctionplatform.banner.BannerApiService
import state.ListStateHolder

class BannerRepository(
  private val apiService: CategoryGateway<BannerApiService>,
  private val localDataSource: ListStateHolder,
) {

  /**
   * The banner type's id becomes the pageId. A response without data throws IllegalStateException
   * instead of returning an empty list, while an empty list maps to an empty result.
   */
  suspend fun getTextBanner(type: BannerType) =
    (apiService.service.getTextBanner(type.id.toString()).data
      ?: throw IllegalStateException("Expected data is null"))
      .map { it.toBannerModel() }

}
