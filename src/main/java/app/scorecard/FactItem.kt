/*
 * Shows one fact by mapping it to view data for the embedded fact component on each bind. Any two
 * FactItems count as the same row, so a list update that changes a fact rebinds the existing row.
 */
package app.scorecard

import android.view.View
import app.ui.binding2.FactBinding
import com.brasario.models.common.SvgImage
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import factview.FactViewData
import scorecard.Fact
import nl.brasario.auctionplatform.R

class FactItem(val fact: Fact) : BindableItem<FactBinding>() {
    override fun getLayout(): Int {
        return R.layout.item_fact
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is FactItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is FactItem && other.fact == fact
    }

    override fun bind(binding: FactBinding, position: Int) {
        val viewData = mapFactToViewData(fact)
        binding.factComponent.setViewData(viewData)
    }

    override fun initializeViewBinding(view: View): FactBinding {
        return FactBinding.bind(view)
    }

    /**
     * The icon path and name make up the SVG image, and name, value, amount and count pass through
     * unchanged, in that order.
     */
    private fun mapFactToViewData(it: Fact): FactViewData {
        val image = SvgImage(it.iconPath, it.name)
        return FactViewData(image, it.name, it.value, it.amount, it.count)
    }
}
