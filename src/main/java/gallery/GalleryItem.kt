/*
 * Builds one cell of the gallery grid for Groupie. BaseItemModel first applies the config's
 * margins, padding and background, then bind loads the image into the root ImageView and makes a
 * tap report the bound position. Cells with an equal image count as the same row, while a changed
 * span or config only rebinds it.
 */
package gallery

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import itemmodel.ItemConfig
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource
import ui.util.loadImageResource

/**
 * One image of the gallery grid. It takes [spanSize] of the grid's columns, and a tap reports the
 * image's position in the list to [onClick].
 */
class GalleryItem(
    private val image: ImageResource,
    private val spanSize: Int,
    private val onClick: (Int) -> Unit,
    config: ItemConfig,
) : BaseItemModel<ViewBinding>(config) {

    override fun getLayout(): Int = R.layout.item_gallery_image

    override fun getSpanSize(spanCount: Int, position: Int): Int = spanSize

    override fun isSameAs(other: Item<*>): Boolean = other is GalleryItem && other.image == image

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is GalleryItem && other.image == image && other.spanSize == spanSize && other.config == config

    /**
     * The layout's root is the ImageView itself, so the binding only wraps the view and bind casts
     * its root.
     */
    override fun initializeViewBinding(view: View): ViewBinding = ViewBinding { view }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val imageView = viewBinding.root as ImageView
        imageView.loadImageResource(image)
        imageView.setOnClickListener { onClick(position) }
    }
}
