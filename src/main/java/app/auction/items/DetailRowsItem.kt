/*
 * Shows a lot's list of extra costs as rows built in code inside the layout's LinearLayout root.
 * bind rebuilds every row from costs on each call. Diffing treats any two DetailRowsItem instances
 * as the same row, and only a different cost list counts as changed content.
 */
package app.auction.items

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.auction2.ObligedCost
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import nl.brasario.auctionplatform.R
import pricing.PriceFormatter

/**
 * The costs a buyer must pay on top of the bid, one row per cost: its description and its price.
 */
class DetailRowsItem(private val costs: List<ObligedCost>) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.item_detail_rows

    override fun initializeViewBinding(view: View): ViewBinding = ViewBinding { view }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val container = viewBinding.root as LinearLayout
        // Clearing first stops a rebind of a recycled view from adding this item's rows under the
        // rows it already shows.
        container.removeAllViews()
        val context = container.context
        costs.forEach { cost ->
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            // Zero width with weight 1 gives the description all the width the price leaves, so
            // each price sits at the row's end.
            row.addView(
                TextView(context).apply { text = cost.description },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f),
            )
            row.addView(TextView(context).apply { text = PriceFormatter.format(cost.price, context) })
            container.addView(row)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean = other is DetailRowsItem

    override fun hasSameContentAs(other: Item<*>): Boolean = other is DetailRowsItem && other.costs == costs
}
