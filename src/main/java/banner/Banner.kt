package banner

import com.brasario.models.common.CdnImage

/**
 * id, title and bannerUrl are non-null, while text and image are optional.
 */
data class Banner(
    val id: String,
    val title: String,
    val text: String?,
    val bannerUrl: String,
    val image: CdnImage?,
) {
    override fun toString(): String {
        return "Banner(id=$id, title=$title, text=$text, bannerUrl=$bannerUrl, " +
            "image=$image)"
    }
}
