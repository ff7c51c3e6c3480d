/*
 * Binds a drawable and a string resource into an image_caption_item row for a Groupie list.
 * isSameAs treats two items as the same only when both resource IDs match, and bind loads the icon
 * into the thumbnail view and sets the caption text from the string resource.
 */
package iconitems

import com.xwray.groupie.Item
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.binding2.ImageCaptionItemBinding
import ui.util.loadImageResource
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource

class IconTextItem(
    @DrawableRes val iconRes: Int,
    @StringRes val textRes: Int
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.image_caption_item

    override fun isSameAs(other: Item<*>): Boolean {
        return other is IconTextItem &&
                other.iconRes == iconRes &&
                other.textRes == textRes
    }

    /**
     * Content is only the two resource IDs that isSameAs already compares, so any matching item
     * counts as unchanged.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is IconTextItem
    }

    override fun bind(viewHolder: ViewBinding, position: Int) {
        // The cast assumes initializeViewBinding produced this binding; any other binding type
        // throws ClassCastException here.
        val binding = viewHolder as ImageCaptionItemBinding
        binding.thumbnail.loadImageResource(ImageResource.Drawable(iconRes))
        binding.titleText.setText(textRes)
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return ImageCaptionItemBinding.bind(view)
    }
}
