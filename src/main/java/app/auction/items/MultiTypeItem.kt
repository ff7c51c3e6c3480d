package app.auction.items

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import itemmodel.ItemConfig
import nl.brasario.auctionplatform.R

/**
 * A list row without content of its own, chosen by [type]: 0 an empty row (the bid list before the
 * first bid), 1 is the "no reviews yet" line, 2 is an empty spacer whose size comes from the
 * config's margins, 4 a loading indicator.
 */
class MultiTypeItem(config: ItemConfig?, private val type: Int) : BaseItemModel<ViewBinding>(config) {

    constructor(type: Int) : this(null, type)

    override fun getLayout(): Int = when (type) {
        0 -> R.layout.item_spacer
        1 -> R.layout.item_reviews_empty
        2 -> R.layout.item_spacer
        3 -> R.layout.item_spacer
        4 -> R.layout.item_loading
        else -> throw IllegalArgumentException("No layout for row type $type")
    }

    override fun initializeViewBinding(view: View): ViewBinding = ViewBinding { view }

    override fun bind(viewBinding: ViewBinding, position: Int) {}

    override fun isSameAs(other: Item<*>): Boolean = other is MultiTypeItem && other.type == type

    override fun hasSameContentAs(other: Item<*>): Boolean = other is MultiTypeItem && other.config == config
}
