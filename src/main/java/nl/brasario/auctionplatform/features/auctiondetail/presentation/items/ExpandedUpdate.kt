/*
 * Stores the expanded state on the bidder section, where collapsing also resets showAll, and
 * re-renders the section only if auctionDetail exists.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

internal class ExpandedUpdate(
    private val section: BidderSection,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        section.expanded = value
        if (!value) {
            section.showAll = false
        }
        section.auctionDetail?.let { section.update(it) }
    }
}
