/*
 * Plain data for a prize banner: a title and a CDN image.
 */
package scorecard

import com.brasario.models.common.CdnImage

data class PrizeBanner(
    val title: String,
    val image: CdnImage,
)
