/*
 * Turns a list of images into slider pages and binds each page by the kind of image it holds.
 * Pages keep a reference to this state, so they read the fade duration when they bind and the
 * click listener when they are tapped.
 */
package slider

import android.view.View
import android.widget.ImageView
import coil.load
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource

/**
 * The pages of ImageSliderComponent: one item per image, each reporting a tap with its position
 * to [onClickImage].
 */
class SliderState : Section() {

    /**
     * Null means taps are ignored. A listener set after the pages exist still receives their taps.
     */
    var onClickImage: ((Int) -> Unit)? = null

    /**
     * A new value reaches only pages bound afterwards.
     */
    private var duration = 0

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun setItems(images: List<ImageResource>) {
        update(images.map { SliderImageItem(it, this) })
    }

    private class SliderImageItem(val image: ImageResource, val state: SliderState) : Item<GroupieViewHolder>() {

        override fun getLayout(): Int = R.layout.item_slider_image

        override fun createViewHolder(itemView: View) = GroupieViewHolder(itemView)

        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            // The page layout's root must be an ImageView; otherwise this cast fails.
            val imageView = viewHolder.itemView as ImageView
            val fade = state.duration
            when (image) {
                is ImageResource.Drawable -> imageView.setImageResource(image.resource)
                is ImageResource.Bitmap -> imageView.setImageBitmap(image.resource)
                is ImageResource.Url -> imageView.load(image.resource) { crossfade(fade) }
                is ImageResource.Cdn -> imageView.load(image.resource.largestVariantUrl) { crossfade(fade) }
                // Vector and video pages show no still image in the slider.
                is ImageResource.Svg, is ImageResource.Video -> imageView.setImageDrawable(null)
            }
            imageView.contentDescription = (image as? ImageResource.Cdn)?.resource?.contentDescription
            // Reads the position at tap time, so a page moved since binding reports where it is
            // now. A page no longer in the adapter reports RecyclerView.NO_POSITION, which is -1.
            viewHolder.itemView.setOnClickListener { view: View ->
                state.onClickImage?.invoke(viewHolder.bindingAdapterPosition)
            }
        }

        /**
         * Pages match by image alone, so an update with the same images keeps the existing pages
         * and does not reload them, even if the duration has changed.
         */
        override fun isSameAs(other: Item<*>): Boolean = other is SliderImageItem && other.image == image

        override fun hasSameContentAs(other: Item<*>): Boolean = isSameAs(other)
    }
}
