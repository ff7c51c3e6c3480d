/*
 * Sealed set of parcelable image sources, so a drawable id, URL string, bitmap, SVG, CDN image or
 * video can travel as one type, and a when over the subclasses can cover every case exhaustively.
 */
package nl.brasario.auctionplatform.uibinding

import android.os.Parcelable
import com.brasario.models.common.CdnImage
import com.brasario.models.common.SvgImage
import kotlinx.parcelize.Parcelize

sealed class ImageResource : Parcelable {

    @Parcelize
    data class Drawable(val resource: Int) : ImageResource()

    @Parcelize
    data class Url(val resource: String) : ImageResource()

    /**
     * When parcelized, a Bitmap writes its pixel data into the Parcel, so a large image makes the
     * parcel large.
     */
    @Parcelize
    data class Bitmap(val resource: android.graphics.Bitmap) : ImageResource()

    @Parcelize
    data class Svg(val resource: SvgImage) : ImageResource()

    @Parcelize
    data class Cdn(val resource: CdnImage) : ImageResource()

    @Parcelize
    data class Video(val resource: com.brasario.models.common.Video) : ImageResource()
}
