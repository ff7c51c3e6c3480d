package nl.brasario.auctionplatform.banner.repository

import com.brasario.models.auction.banner.BannerType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import mapping.toBannerModel
import nl.brasario.auctionplatform.banner.BannerApiService
import state.ListStateHolder

class BannerRepository(
  private val apiService: BannerApiService,
  private val localDataSource: ListStateHolder,
) {

  /**
   * The banner type's id becomes the pageId. A response without data throws IllegalStateException
   * instead of returning an empty list, while an empty list maps to an empty result.
   */
  suspend fun getTextBanner(type: BannerType) =
    (apiService.getTextBanner(type.id.toString()).data
      ?: throw IllegalStateException("Expected data is null"))
      .map { it.toBannerModel() }

  /**
   * The ids of the banners the user closed in this run of the app; they are not shown again.
   */
  val dismissedBannerIds: Flow<List<String>> get() = localDataSource.state

  fun dismissBanner(bannerId: String) {
    localDataSource.state.update { it + bannerId }
  }
}
