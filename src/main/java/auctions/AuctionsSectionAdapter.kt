package auctions

import android.view.View
import adapters.GroupedSection
import androidx.core.view.ViewCompat
import app.auction2.Auction
import app.ui.binding2.AbstractTwoButtonBinding
import app.ui.binding2.ButtonTextBinding
import app.ui.binding2.ButtonsBinding
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.home.presentation.items.AuctionItem
import nl.brasario.auctionplatform.features.inyourarea.model.LocationAuction

/**
 * The in-your-area list: the lots near the location, or one of its states (loading, error with
 * retry, the location permission asked with a city choice beside it, no lots near the location).
 * A tapped lot is handed on with its picture as shared element.
 */
class AuctionsSectionAdapter(
    val onClick: (Auction, Array<Pair<View, String>>) -> Unit,
    val onFavoriteClick: (Auction, Boolean) -> Unit,
    val onRequestPermission: () -> Unit,
    val onChangeLocation: () -> Unit,
    val onReload: () -> Unit,
) : GroupedSection(onReload) {

    private var auctions: List<Group> = emptyList()
    private var loadingMore = false

    fun showPermissionRequired() {
        auctions = emptyList()
        update(listOf(PermissionItem(onRequestPermission, onChangeLocation)))
    }

    fun showNoAuctionFound() {
        auctions = emptyList()
        update(listOf(NoAuctionFoundItem(onChangeLocation)))
    }

    fun showAuctions(locationAuctions: List<LocationAuction>) {
        auctions = locationAuctions.map { locationAuction ->
            AuctionItem(locationAuction, { auction, view ->
                onClick(auction, listOfNotNull(ViewCompat.getTransitionName(view)?.let { view to it }).toTypedArray())
            }, onFavoriteClick, false)
        }
        update(auctions + listOfNotNull(LoadingMoreItem().takeIf { loadingMore }))
    }

    /** Shows a spinner below the lots while the rest of them loads. */
    fun setLoadingMore(loadingMore: Boolean) {
        if (this.loadingMore == loadingMore) return
        this.loadingMore = loadingMore
        if (auctions.isNotEmpty()) update(auctions + listOfNotNull(LoadingMoreItem().takeIf { loadingMore }))
    }

    override fun clear() {
        auctions = emptyList()
        super.clear()
    }

    private class PermissionItem(val onAllow: () -> Unit, val onChooseCity: () -> Unit) : BindableItem<AbstractTwoButtonBinding>() {
        override fun getLayout(): Int = R.layout.item_location_permission
        override fun initializeViewBinding(view: View): AbstractTwoButtonBinding = ButtonsBinding(view)
        override fun isSameAs(other: Item<*>): Boolean = other is PermissionItem
        override fun bind(binding: AbstractTwoButtonBinding, position: Int) {
            binding.firstButton.setOnClickListener { onAllow() }
            binding.secondButton.setOnClickListener { onChooseCity() }
        }
    }

    private class NoAuctionFoundItem(val onChooseCity: () -> Unit) : BindableItem<ButtonTextBinding>() {
        override fun getLayout(): Int = R.layout.item_location_empty
        override fun initializeViewBinding(view: View): ButtonTextBinding = ButtonTextBinding(view)
        override fun isSameAs(other: Item<*>): Boolean = other is NoAuctionFoundItem
        override fun bind(binding: ButtonTextBinding, position: Int) {
            binding.button.setOnClickListener { onChooseCity() }
        }
    }

    /** A plain row as the section's own loading row (same layout, so the list may reuse one for the other). */
    private class LoadingMoreItem : Item<GroupieViewHolder>() {
        override fun getLayout(): Int = R.layout.item_list_loading
        override fun createViewHolder(itemView: View): GroupieViewHolder = GroupieViewHolder(itemView)
        override fun isSameAs(other: Item<*>): Boolean = other is LoadingMoreItem
        override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
    }
}
