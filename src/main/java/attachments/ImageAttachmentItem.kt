package attachments

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import actions.ActionInvoker
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource
import ui.util.loadImageResource

/**
 * A thumbnail of one photo or video attached to a review. A tap reports the thumbnail's position
 * in the strip; [selected] thumbnails are drawn fully opaque, the others dimmed.
 */
class ImageAttachmentItem(
    val image: ImageResource,
    private val selected: Boolean,
    private val onClick: ActionInvoker,
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.item_image_attachment

    override fun isSameAs(other: Item<*>): Boolean = other is ImageAttachmentItem && other.image == image

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is ImageAttachmentItem && other.image == image && other.selected == selected

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val imageView = viewBinding.root as ImageView
        imageView.loadImageResource(image)
        imageView.alpha = if (selected) 1f else 0.9f
        imageView.setOnClickListener { onClick(position) }
    }

    override fun initializeViewBinding(view: View): ViewBinding = ViewBinding { view }
}
