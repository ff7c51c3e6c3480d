/*
 * Shows a list of prize banners as one row that holds a nested list. Each instance owns its own
 * adapter and section. On bind, it attaches that adapter to the row's list view and fills the
 * section with one PrizeItem per banner.
 */
package app.scorecard

import android.view.View
import app.ui.binding2.ItemListBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import com.xwray.groupie.viewbinding.BindableItem
import scorecard.PrizeBanner
import nl.brasario.auctionplatform.R

class PrizeListItem(
    private val prizes: List<PrizeBanner>
) : BindableItem<ItemListBinding>() {

    private val items = Section()
    private val adapter = GroupieAdapter()

    override fun getLayout(): Int {
        return R.layout.view_item_list
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is PrizeListItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is PrizeListItem && prizes == other.prizes
    }

    override fun bind(binding: ItemListBinding, position: Int) {
        binding.itemsList.adapter = adapter

        adapter.update(listOf(items))

        val prizeItems = prizes.map { PrizeItem(it) }
        // The section diffs these PrizeItems against the ones it already holds, so binding again
        // with equal banners changes nothing visible.
        items.update(prizeItems)
    }

    override fun initializeViewBinding(view: View): ItemListBinding {
        return ItemListBinding.bind(view)
    }
}
