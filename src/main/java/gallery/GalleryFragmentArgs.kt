package gallery

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.brasario.auctionplatform.uibinding.ImageResource

/** The gallery's arguments: the images to show and the position the grid starts at. */
data class GalleryFragmentArgs(
    val resources: Array<ImageResource>,
    val position: Int,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("resources", resources)
        result.putInt("position", position)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryFragmentArgs) return false
        return resources.contentEquals(other.resources) && position == other.position
    }

    override fun hashCode(): Int = 31 * resources.contentHashCode() + position

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
            // Lets the ImageResource parcelables be unmarshalled with this app's class loader.
            bundle.classLoader = GalleryFragmentArgs::class.java.classLoader
            // Both keys are required; an absent key or a null array throws IllegalArgumentException.
            if (!bundle.containsKey("resources")) {
                throw IllegalArgumentException("Required argument \"resources\" is missing and does not have an android:defaultValue")
            }
            val resources = bundle.getParcelableArray("resources")?.map { it as ImageResource }?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"resources\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("position")) {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            return GalleryFragmentArgs(resources, bundle.getInt("position"))
        }
    }
}
