/*
 * Opens the image carousel at a chosen position among a list of images, passing both as bundle
 * entries.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource

class ImageCarouselAction(
    val selectedPosition: Int,
    val images: Array<ImageResource>
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The position is passed through unchecked, so nothing here clamps it to the array
            // bounds.
            result.putInt("selectedPosition", this.selectedPosition)
            result.putParcelableArray("images", this.images)
            return result
        }

    override val actionId: Int
        get() = R.id.action_global_to_image_carousel

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageCarouselAction) return false

        if (this.selectedPosition != other.selectedPosition) return false
        // Arrays compare by identity under equals, so contentEquals and contentHashCode make two
        // actions equal when they hold the same images in the same order.
        if (!this.images.contentEquals(other.images)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.selectedPosition
        result = 31 * result + this.images.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "ActionGlobalToImageCarousel(selectedPosition=${this.selectedPosition}, images=${this.images.contentToString()})"
    }
}
