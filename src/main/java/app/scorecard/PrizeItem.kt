/*
 * Shows one prize banner as an avatar row. The banner image is loaded as a CDN image resource, and
 * its title becomes the name text.
 */
package app.scorecard

import android.view.View
import app.ui.binding2.AvatarItemBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import scorecard.PrizeBanner
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource
import ui.util.loadImageResource

class PrizeItem(
    val prize: PrizeBanner
) : BindableItem<AvatarItemBinding>() {

    override fun getLayout(): Int {
        return R.layout.view_avatar_item
    }

    /**
     * Every PrizeItem matches every other one as the same row. Content differs only when the
     * banners are unequal, and then the row is rebound with the new image and title.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is PrizeItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is PrizeItem && prize == other.prize
    }

    override fun bind(binding: AvatarItemBinding, position: Int) {
        binding.avatarImage.loadImageResource(ImageResource.Cdn(prize.image))
        binding.nameText.text =   prize.title
    }

    override fun initializeViewBinding(view: View): AvatarItemBinding {
        return AvatarItemBinding.bind(view)
    }
}
