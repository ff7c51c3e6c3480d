package databinding

import binding.ItemBinding
import com.google.android.material.imageview.ShapeableImageView

/** The orders banner row: one image view that is both the root and the banner image. */
class ItemOrdersBannerBinding(
    private val root: ShapeableImageView,
    val carousel: ShapeableImageView,
) : ItemBinding {
    override fun getRoot(): ShapeableImageView = root
}
