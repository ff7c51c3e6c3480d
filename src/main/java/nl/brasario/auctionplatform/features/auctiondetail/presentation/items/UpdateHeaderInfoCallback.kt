/*
 * Passes the information section's header to AppRestarter.restart, collapses the app bar without
 * animation choice, then scrolls the fragment's list to the first AddressMapItem in the adapter.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import restart.AppRestarter
import app.ui.items.AddressMapItem
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

class UpdateHeaderInfoCallback(
    private val receiver: AuctionDetailActions
) : () -> Unit {
    override fun invoke() {
        val fragment = receiver.fragment
        AppRestarter.restart(fragment.auctionDetailSection.informationSection.header)
        fragment.binding.appBar.setExpanded(false)
        val adapter = fragment.auctionDetailAdapter
        (0..adapter.items.lastIndex).firstOrNull { adapter.items.getOrNull(it) is AddressMapItem }?.run {
            fragment.scrollToPosition(adapter.positionOf(adapter.items.getOrNull(this)))
        }
    }
}
