/*
 * Scrolls the auction detail list to its first AddressMapItem, reaching the fragment and its
 * adapter through the section's event handler cast to AuctionDetailActions.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import app.ui.items.AddressMapItem
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class MapItemScroll(
    private val section: AuctionInformationSection,
) : () -> Unit {
    override fun invoke() {
        val fragment = (section.eventHandler as AuctionDetailActions).fragment
        val adapter = fragment.auctionDetailAdapter
        val positionMapItem = adapter.items.indices.firstOrNull { position ->
            adapter.items.getOrNull(position) is AddressMapItem
        }

        // When the list holds no map item, nothing scrolls.
        if (positionMapItem != null) {
            // The index is turned back into its item, and adapter.getPosition maps that item to
            // the position that is scrolled to.
            fragment.scrollToPosition(adapter.getPosition(adapter.items.getOrNull(positionMapItem)))
        }
    }
}
