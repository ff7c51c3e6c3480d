/*
 * Shows one ImageResource in an image list row. CDN images go straight to Coil's shared image
 * loader as a square-cache request, and every other kind goes through loadImageResource. Taps
 * report the row's position to onClickImage.
 */
package app.ui.items

import app.ui.binding2.ImageItemBinding
import coil.Coil
import coil.request.ImageRequest
import com.brasario.models.common.CdnImage
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item
import ui.util.ViewUtils.Companion.loadImageResource
import nl.brasario.auctionplatform.R
import android.view.View
import nl.brasario.auctionplatform.uibinding.ImageResource

class ImageResourceItem(val image: ImageResource, private val onClickImage: (Int) -> Unit) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.image_item

    override fun bind(viewHolder: ViewBinding, position: Int) {
        // The binding comes from initializeViewBinding below, so this cast holds; any other
        // binding type would throw ClassCastException.
        viewHolder as ImageItemBinding

        with(viewHolder) {
            when (image) {
                is ImageResource.Cdn -> {
                    val imageRequest = image.resource.withSquareCache()
                    val imageLoader = Coil.imageLoader(imageView.context)

                    val request = ImageRequest.Builder(imageView.context)
                            .data(imageRequest)
                            .target(imageView)
                            .build()

                    imageLoader.enqueue(request)
                }
                else -> imageView.loadImageResource(image)
            }

            // Reports the position passed to this bind call.
            root.setOnClickListener { onClickImage(position) }
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding = ImageItemBinding.bind(view)

    override fun hasSameContentAs(newItem: Item<*>): Boolean = newItem is ImageResourceItem && newItem.image == image

    /**
     * Any two ImageResourceItems count as the same row, so diffing updates the row in place and
     * hasSameContentAs decides whether to rebind it.
     */
    override fun isSameAs(newItem: Item<*>): Boolean = newItem is ImageResourceItem
}
