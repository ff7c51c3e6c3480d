package banner

import com.brasario.models.common.CdnImage

/**
 * bannerId, title and bannerUrl are non-null, while text and image are optional.
 */
data class Banner(
    val bannerId: String,
    val title: String,
    val text: String?,
    val bannerUrl: String,
    val image: CdnImage?,
) {
    override fun toString(): String {
        return "Banner(bannerId=$bannerId, title=$title, text=$text, bannerUrl=$bannerUrl, " +
            "image=$image)"
    }
}
