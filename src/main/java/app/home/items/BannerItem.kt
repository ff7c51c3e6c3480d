/*
 * Binds a single banner row. The CDN image is loaded when the banner has one, and the whole row
 * opens the banner through onClickBanner only when the banner has a URL.
 */
package app.home.items

import android.view.View
import banner.Banner
import databinding.BannerItemBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource
import ui.util.loadImageResource

class BannerItem(
    val banner: Banner,

    val onClickBanner: (Banner) -> Unit
) : BaseItemModel<ViewBinding>() {

    /**
     * Any two BannerItems count as the same row, and hasSameContentAs then compares the banner to
     * decide whether to rebind.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return (other is BannerItem)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is BannerItem && other.banner == banner
    }

    override fun getLayout(): Int = R.layout.banner_item

    override fun initializeViewBinding(view: View): ViewBinding {
        return BannerItemBinding.bind(view)
    }

    override fun bind(viewBinding: ViewBinding, index: Int) {
        with(viewBinding as BannerItemBinding) {
            val cdnImage = banner.image

            if (cdnImage != null)
                image.loadImageResource(ImageResource.Cdn(cdnImage))

            // Clearing the listener when there is no URL stops a recycled view from keeping an
            // earlier banner's click.
            if (banner.bannerUrl.isNotEmpty())
                root.setOnClickListener { onClickBanner(banner) }
            else
                root.setOnClickListener(null)

            root.clipToOutline = true
        }
    }
}
