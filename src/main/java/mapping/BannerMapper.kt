package mapping

import banner.Banner
import com.brasario.models.auction.banner.api.BannerResponse
import com.brasario.models.common.api.toCdnImage

/**
 * A banner as the screens show it. A missing text becomes empty; a banner without images has no
 * image.
 */
fun BannerResponse.toBannerModel() = Banner(
    bannerId = bannerId,
    title = title,
    text = text ?: "",
    bannerUrl = bannerUrl,
    image = images?.toCdnImage(),
)
