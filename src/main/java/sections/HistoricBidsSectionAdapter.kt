package sections

import app.auction.items.MultiTypeItem
import app.auction2.Auction
import app.ui.items.IllustrationItem
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import items.RetryItem
import nl.brasario.auctionplatform.R
import uitext.FormattedResource

/**
 * The closed bids list: a loading row while the bids load, the closed lots once loaded, an empty
 * state when there are none, or an error with a retry button ([onRefreshClick]). The screen hands
 * [onReopenClick] and [onOrderDetailsClick] to each row it builds.
 */
class HistoricBidsSectionAdapter(
    val onRefreshClick: () -> Unit,
    val onReopenClick: (Auction) -> Unit,
    val onOrderDetailsClick: (String) -> Unit,
) : Section() {

    fun showLoading() {
        removePlaceholder()
        update(listOf(MultiTypeItem(LOADING_ROW)))
    }

    fun showError() {
        removePlaceholder()
        update(listOf(IllustrationItem(title = FormattedResource(R.string.errorGeneral)), RetryItem(onRefreshClick)))
    }

    /** Removes the rows shown; a placeholder set with [showEmptyState] shows in their place. */
    fun clearItems() {
        update(emptyList())
    }

    /** Shows [emptyState] while the list has no rows. */
    fun showEmptyState(emptyState: Group) {
        setPlaceholder(emptyState)
    }

    /** Replaces the list with [items]. */
    fun submitItems(items: List<HistoricBidItem>) {
        removePlaceholder()
        update(items)
    }

    private companion object {
        /** The loading indicator row of MultiTypeItem. */
        const val LOADING_ROW = 4
    }
}
