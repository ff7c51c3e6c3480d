/*
 * Carries the two navigation arguments for the image carousel, a start position and the images to
 * show, and rebuilds them from a Bundle. fromBundle reads both keys and throws
 * IllegalArgumentException when either key is absent or the image array is null. equals and
 * hashCode compare the array by its contents, so two argument sets holding equal images match.
 */
package app.imagecarousel

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.brasario.auctionplatform.uibinding.ImageResource

data class ImageCarouselFragmentArgs(
  val selectedPosition: Int,
  val images: Array<ImageResource>
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): ImageCarouselFragmentArgs {
      // The bundle is given this class's loader so that the parcelable ImageResource entries can
      // be unmarshalled when the array is read below.
      bundle.classLoader = ImageCarouselFragmentArgs::class.java.classLoader
      val __selectedPosition : Int
      if (bundle.containsKey("selectedPosition")) {
        __selectedPosition = bundle.getInt("selectedPosition")
      } else {
        throw IllegalArgumentException("Required argument \"selectedPosition\" is missing and does not have an android:defaultValue")
      }
      val __images : Array<ImageResource>
      if (bundle.containsKey("images")) {
        val images = bundle.getParcelableArray("images")
        if (images != null) {
          // getParcelableArray yields Parcelable elements, so each one is cast, and any entry that
          // is not an ImageResource throws ClassCastException.
          __images = images.map { it as ImageResource }.toTypedArray()
        } else {
          throw IllegalArgumentException("Argument \"images\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"images\" is missing and does not have an android:defaultValue")
      }
      return ImageCarouselFragmentArgs(
          __selectedPosition, 
          __images
      )
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ImageCarouselFragmentArgs) return false
    if (selectedPosition != other.selectedPosition) return false
    // An array's own equals compares references, so Arrays.equals is used to compare the images
    // element by element.
    if (!java.util.Arrays.equals(images, other.images)) return false
     return true
  }

  override fun hashCode(): Int {
    var result = selectedPosition
    // For example, with selectedPosition 2 the result is 62 plus the content hash of images, which
    // keeps it consistent with equals.
    result = 31 * result + java.util.Arrays.hashCode(images)
    return result
  }
}
