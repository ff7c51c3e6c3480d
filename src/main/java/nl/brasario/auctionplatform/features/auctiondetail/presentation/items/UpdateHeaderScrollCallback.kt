/*
 * Passes the review section to AppRestarter.restart, collapses the app bar, then scrolls the
 * fragment's list to the first ReviewsSummaryItem in the adapter.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import restart.AppRestarter
import reviews.ReviewsSummaryItem
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

class UpdateHeaderScrollCallback(
    private val receiver: AuctionDetailActions
) : () -> Unit {
    override fun invoke() {
        val fragment = receiver.fragment
        AppRestarter.restart(fragment.auctionDetailSection.reviewSection)
        fragment.binding.appBar.setExpanded(false)
        val adapter = fragment.auctionDetailAdapter
        (0..adapter.items.lastIndex).firstOrNull { adapter.items.getOrNull(it) is ReviewsSummaryItem }?.run {
            fragment.scrollToPosition(adapter.positionOf(adapter.items.getOrNull(this)))
        }
    }
}
