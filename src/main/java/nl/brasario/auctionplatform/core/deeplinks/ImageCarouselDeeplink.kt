/*
 * Carousel deeplink holding images and a selected index; @Parcelize generates its Parcel writing
 * and reading.
 */
package nl.brasario.auctionplatform.core.deeplinks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageCarouselDeeplink(
    override val queryParameters: Map<String, String>?,
    val selectedPosition: Int,
    val images: ArrayList<Parcelable>
) : Deeplink()
