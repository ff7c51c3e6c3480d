package app.auction.items

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel

/** The empty first row of a lot's error rows, above its title (AuctionDetailsStateCollector). */
class PlaceholderItem : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = nl.brasario.auctionplatform.R.layout.item_spacer

    override fun initializeViewBinding(view: View): ViewBinding = ViewBinding { view }

    override fun bind(viewBinding: ViewBinding, position: Int) {}

    override fun isSameAs(other: Item<*>): Boolean = other is PlaceholderItem

    override fun hasSameContentAs(other: Item<*>): Boolean = other is PlaceholderItem
}
