/*
 * Binds one gallery thumbnail in a Groupie list. bind loads the image into the root ImageView,
 * marks it activated when selected and wires the click. isSameAs and hasSameContentAs let the list
 * diff keep the row for the same image and rebind it only when its selection changed.
 */
package app.gallery

import android.view.View
import android.widget.ImageView
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource
import ui.util.loadImageResource

/** One image of a gallery strip; the [selected] one is marked, and a click passes [image] on. */
class ImageItem(
    val image: ImageResource,
    val selected: Boolean,
    val onClick: (ImageResource) -> Unit,
) : Item<GroupieViewHolder>() {

    override fun createViewHolder(itemView: View): GroupieViewHolder = GroupieViewHolder(itemView)

    override fun getLayout(): Int = R.layout.item_gallery_image

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // The layout's root must be an ImageView, or this cast throws.
        val view = viewHolder.itemView as ImageView
        view.loadImageResource(image)
        view.isActivated = selected
        view.setOnClickListener { onClick(image) }
    }

    override fun isSameAs(other: Item<*>): Boolean = other is ImageItem && other.image == image

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is ImageItem && other.image == image && other.selected == selected
}
