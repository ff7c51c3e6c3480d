package app.auction.items

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import itemmodel.ItemConfig
import nl.brasario.auctionplatform.R

/**
 * The row of the bidding section's status slot, between the bidding rows and the description. It
 * has no content of its own; its room comes from the config's margins.
 */
class AuctionStatusItem(config: ItemConfig = ItemConfig()) : BaseItemModel<ViewBinding>(config) {

    override fun getLayout(): Int = R.layout.item_spacer

    override fun initializeViewBinding(view: View): ViewBinding = ViewBinding { view }

    override fun bind(viewBinding: ViewBinding, position: Int) {}

    override fun isSameAs(other: Item<*>): Boolean = other is AuctionStatusItem

    override fun hasSameContentAs(other: Item<*>): Boolean = other is AuctionStatusItem && other.config == config
}
