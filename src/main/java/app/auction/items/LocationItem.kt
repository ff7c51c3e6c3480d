package app.auction.items

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import itemmodel.ItemConfig
import nl.brasario.auctionplatform.R
import ui.util.setUiText
import uitext.UiText

/**
 * The auction's location in the detail header: one location's label, or a generic label when the
 * auction has several. A tap calls [onClick].
 */
class LocationItem(
    val data: UiText,
    val onClick: () -> Unit,
    config: ItemConfig,
) : BaseItemModel<ViewBinding>(config) {

    override fun getLayout(): Int = R.layout.item_auction_location

    override fun hasSameContentAs(other: Item<*>): Boolean = other is LocationItem && other.data == data

    override fun isSameAs(other: Item<*>): Boolean = other is LocationItem

    override fun bind(viewBinding: ViewBinding, position: Int) {
        (viewBinding.root as TextView).run {
            setUiText(data)
            setOnClickListener { onClick() }
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding = ViewBinding { view }
}
