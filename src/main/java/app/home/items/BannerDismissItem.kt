/*
 * Binds a banner card that can be dismissed. The card colour depends on whether the banner type is
 * ALL, and the text is rendered as HTML. Taps go through ClickDispatcher to the item's open or
 * dismiss callbacks. Items of one banner type count as the same row, and the banner's content
 * decides whether the row is redrawn.
 */
package app.home.items

import android.view.View
import banner.Banner
import com.brasario.models.auction.banner.BannerType
import androidx.core.content.ContextCompat
import databinding.BannerDismissBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R
import uitext.HtmlSpanned
import ui.util.setUiText

class BannerDismissItem(

    internal val banner: Banner,

    private val bannerType: BannerType,

    internal val onClickBanner : (Banner) -> Unit,

    val onClickDismiss : (Banner) -> Unit
) : BaseItemModel<ViewBinding>() {

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is BannerDismissItem)
            return false

        return bannerType == other.bannerType && banner == other.banner
    }

    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is BannerDismissItem)
            return false

        // Identity rests on the type alone, so a new banner of the same type replaces the old row
        // in place.
        return bannerType == other.bannerType
    }

    override fun getLayout(): Int = R.layout.banner_dismiss_item

    override fun initializeViewBinding(view: View): ViewBinding {
        return BannerDismissBinding.bind(view)
    }

    override fun bind(binding: ViewBinding, index: Int) {
        with(binding as BannerDismissBinding) {
            if (bannerType == BannerType.ALL) {
                card.setCardBackgroundColor(ContextCompat.getColor(root.context, R.color.homeAllBannerColor))
            } else {
                card.setCardBackgroundColor(ContextCompat.getColor(root.context, R.color.homeActiveBannerColor))
            }

            content.setUiText(HtmlSpanned(banner.text))

            // The card and its banner area open the banner only when it has a URL. Otherwise their
            // listeners are cleared so a recycled view keeps no click handler from an earlier
            // bind.
            if (banner.bannerUrl.isNotEmpty()) {
                root.setOnClickListener(ClickDispatcher(this@BannerDismissItem, 0))
                bannerArea.setOnClickListener(ClickDispatcher(this@BannerDismissItem, 1))
            } else {
                root.setOnClickListener(null)
                bannerArea.setOnClickListener(null)
            }

            // Dismiss is wired whatever the URL, and kind 2 reaches ClickDispatcher's dismiss
            // branch.
            dismissButton.setOnClickListener(ClickDispatcher(this@BannerDismissItem, 2))
        }
    }
}
