package app.home.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import auction.Auction
import callbacks.CheckedChangeCallback
import com.brasario.models.common.user.User
import databinding.RecyclerViewBinding
import groups.ConcatAdapter
import groups.DiffItem
import groups.ItemAdapter
import itemmodel.BaseItemModel
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.home.presentation.items.ContinuingAuctionItem
import viewbinding.ViewHolder

class AuctionListItem(
    val auctions: List<Auction>,

    val user: User,

    val onClickAuction: CheckedChangeCallback

): BaseItemModel() {

    /**
     * Each item owns its own inner adapter, wrapped by the concat adapter that the RecyclerView
     * gets.
     */
    val adapter = ItemAdapter()

    val nestedAdapter = ConcatAdapter()
        .also { it.addAll(listOf(adapter)) }

    override val layoutId: Int = R.layout.view_recycler

    override fun areItemsTheSame(other: DiffItem): Boolean {
        // Any two AuctionListItems count as the same item.
        return (other is AuctionListItem)
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        // The click callback is not part of the comparison. Auctions and user are compared by
        // equality.
        return other is AuctionListItem && other.auctions == auctions && other.user == user
    }

    override fun createViewBinding(view: View): ViewHolder {
        // The layout root must be a RecyclerView, or this cast throws.
        return RecyclerViewBinding.bind(view as RecyclerView)
    }

    override fun bind(viewBinding: ViewHolder, index: Int) {
        with(viewBinding as RecyclerViewBinding) {
            recyclerView.adapter = nestedAdapter
            recyclerView.clipToOutline = true

            // The inner rows are rebuilt from the auction list on every bind.
            adapter.update(
                auctions.map {
                    ContinuingAuctionItem(it, user, onClickAuction)
                }
            )
        }
    }
}
