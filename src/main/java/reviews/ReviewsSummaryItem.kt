/*
 * Shows an AuctionInfo summary in an item_review_summary row through data binding. Both identity
 * and content comparisons use equality of that summary, so a changed summary appears as a new item
 * rather than an update.
 */
package reviews

import com.xwray.groupie.Item
import android.view.View
import app.auction2.AuctionInfo
import app.ui.binding2.ProductRatingsBindingBase as ReviewsSummaryBinding
import androidx.databinding.DataBindingUtil
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import itemmodel.ItemConfig
import nl.brasario.auctionplatform.R

class ReviewsSummaryItem(
    val reviewsSummary: AuctionInfo,
    itemConfig: ItemConfig
) : BaseItemModel<ViewBinding>(itemConfig) {

    override fun getLayout(): Int = R.layout.item_review_summary

    override fun isSameAs(other: Item<*>): Boolean {
        return other is ReviewsSummaryItem && other.reviewsSummary == reviewsSummary
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is ReviewsSummaryItem && other.reviewsSummary == reviewsSummary
    }

    override fun bind(viewHolder: ViewBinding, position: Int) {
        (viewHolder as ReviewsSummaryBinding).auction = reviewsSummary
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        // The !! turns a null result from DataBindingUtil.bind into a NullPointerException.
        return DataBindingUtil.bind<ReviewsSummaryBinding>(view)!!
    }
}
