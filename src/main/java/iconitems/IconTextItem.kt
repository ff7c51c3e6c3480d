package iconitems

import adapters.DiffItem
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.binding2.ImageCaptionItemBinding
import imageloading.loadImageResource
import itemmodels.BaseItemModel
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource
import viewholders.ViewHolder

class IconTextItem(
    @DrawableRes val iconRes: Int,
    @StringRes val textRes: Int
) : BaseItemModel() {

    override val layoutId = R.layout.image_caption_item

    /**
     * Identity is the icon and text resource pair.
     */
    override fun isSameItem(other: DiffItem): Boolean {
        return other is IconTextItem &&
                other.iconRes == iconRes &&
                other.textRes == textRes
    }

    /**
     * Content is only the two resource IDs that isSameItem already compares, so any matching item
     * counts as unchanged.
     */
    override fun isSameContent(other: DiffItem): Boolean {
        return other is IconTextItem
    }

    override fun bindViewHolder(viewHolder: ViewHolder, position: Int) {
        val binding = viewHolder as ImageCaptionItemBinding
        binding.thumbnail.loadImageResource(ImageResource.Drawable(iconRes))
        binding.titleText.setText(textRes)
    }

    override fun createBinding(view: View): ViewHolder {
        return ImageCaptionItemBinding.bind(view)
    }
}
