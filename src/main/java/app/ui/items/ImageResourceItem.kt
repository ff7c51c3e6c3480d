package app.ui.items

import app.ui.binding2.ImageItemBinding
import coil.Coil
import coil.request.ImageRequest
import com.brasario.models.common.CdnImage
import base.BaseItemModel
import diff.DiffItem
import action.ActionInvoker
import binding.ViewHolder
import ui.util.ViewUtils
import android.view.View
import nl.brasario.auctionplatform.uibinding.ImageResource

/**
 * Binds one ImageResource and reports clicks by adapter position; CDN images go through Coil,
 * other kinds through ViewUtils.
 */
class ImageResourceItem(val image: ImageResource, private val onClickImage: ActionInvoker) : BaseItemModel() {

    override val layoutRes: Int = R.layout.image_item

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder as ImageItemBinding

        with(viewHolder) {
            when (image) {
                is ImageResource.Cdn -> {
                    // CDN images are requested through their square-cache variant rather than the
                    // raw resource.
                    val imageRequest = CdnImage.withSquareCache(image.resource)
                    val imageLoader = Coil.imageLoader(imageView.context)

                    val request = ImageRequest.Builder(imageView.context)
                            .data(imageRequest)
                            .target(imageView)
                            .build()

                    imageLoader.enqueue(request)
                }
                else -> ViewUtils.loadImageResource(imageView, image)
            }

            // The position passed is the one captured at bind time.
            root.setOnClickListener { onClickImage(position) }
        }
    }

    override fun createBinding(view: View): ViewHolder = ImageItemBinding.bind(view)

    override fun areContentsTheSame(newItem: DiffItem): Boolean = newItem is ImageResourceItem && newItem.image == image

    /**
     * Any two ImageResourceItems count as the same item, so a changed image is a content change
     * that rebinds in place.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is ImageResourceItem
}
