package app.imagecarousel2

import android.view.View
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import bindings.ImageCarouselBinding
import nl.brasario.auctionplatform.uibinding.ImageResource
import ui.util.loadImageResource

class ImageCarouselItem(val image: ImageResource) : BaseItemModel<ImageCarouselBinding>() {
    // Layout resource id of the image carousel item
    override fun getLayout(): Int = 2131624285

    override fun isSameAs(item: Item<*>): Boolean {
        // Any two image items count as the same item, so the diff tells them apart only through
        // hasSameContentAs.
        return item is ImageCarouselItem
    }

    override fun hasSameContentAs(item: Item<*>): Boolean {
        return item is ImageCarouselItem && image == item.image
    }

    override fun bind(viewBinding: ImageCarouselBinding, position: Int) {
        // A CDN image is rewritten to a plain Url. If the CDN resource has no url, imageResource
        // becomes null.
        val imageResource =
            when (val image = image) {
                is ImageResource.Cdn -> image.resource.largestVariantUrl?.let { ImageResource.Url(it) }
                else -> image
            }

        viewBinding.zoomageView.loadImageResource(imageResource)
    }

    override fun initializeViewBinding(view: View): ImageCarouselBinding {
        return ImageCarouselBinding.bind(view)
    }
}
