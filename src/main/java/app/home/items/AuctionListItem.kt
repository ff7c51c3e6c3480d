/*
 * Shows a list of auctions as one row of an outer Groupie list. The row holds a nested
 * RecyclerView whose GroupieAdapter wraps a Section. Each bind refills that Section with one
 * ContinuingAuctionItem per auction and passes along the user and the click callback.
 */
package app.home.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bidding.ContinueBiddingItem
import com.brasario.models.common.user.User
import databinding.RecyclerViewBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.home.presentation.items.ContinuingAuctionItem

class AuctionListItem(
    val auctions: List<ContinueBiddingItem>,

    val user: User?,

    val onClickAuction: (ContinueBiddingItem, Array<Pair<View, String>>) -> Unit

): BaseItemModel<ViewBinding>() {

    /**
     * Each item owns its own inner adapter, wrapped by the GroupieAdapter that the RecyclerView
     * gets.
     */
    val adapter = Section()

    val nestedAdapter = GroupieAdapter()
        .also { it.add(adapter) }

    override fun getLayout(): Int = R.layout.view_recycler

    /**
     * Any two AuctionListItems count as the same row, so a new auction list updates this row in
     * place.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return (other is AuctionListItem)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // The click callback is not compared, so a change to that lambda alone counts as unchanged
        // content.
        return other is AuctionListItem && other.auctions == auctions && other.user == user
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return RecyclerViewBinding.bind(view as RecyclerView)
    }

    override fun bind(viewBinding: ViewBinding, index: Int) {
        with(viewBinding as RecyclerViewBinding) {
            recyclerView.adapter = nestedAdapter
            recyclerView.clipToOutline = true

            // Section.update diffs the new items against the ones it already holds, so rebinding
            // with equal auctions changes little.
            adapter.update(
                auctions.map {
                    ContinuingAuctionItem(it, user, onClickAuction)
                }
            )
        }
    }
}
