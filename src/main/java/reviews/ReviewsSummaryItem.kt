package reviews

import adapters.DiffItem
import android.view.View
import app.auction2.AuctionInfo
import app.ui.binding2.ReviewsSummaryBinding
import itemmodels.BaseItemModel
import itemmodels.ItemConfig
import nl.brasario.auctionplatform.R
import viewholders.ViewHolder

class ReviewsSummaryItem(
    val reviewsSummary: AuctionInfo,
    itemConfig: ItemConfig
) : BaseItemModel(itemConfig) {

    override val layoutId = R.layout.reviews_summary

    /**
     * Identity and content both compare the whole summary, so any change makes it a different
     * item, never an updated one.
     */
    override fun isSameItem(other: DiffItem): Boolean {
        return other is ReviewsSummaryItem && other.reviewsSummary == reviewsSummary
    }

    override fun isSameContent(other: DiffItem): Boolean {
        return other is ReviewsSummaryItem && other.reviewsSummary == reviewsSummary
    }

    override fun bindViewHolder(viewHolder: ViewHolder, position: Int) {
        (viewHolder as ReviewsSummaryBinding).reviewsSummary = reviewsSummary
    }

    override fun createBinding(view: View): ViewHolder {
        return ReviewsSummaryBinding.bind(view)
    }
}
