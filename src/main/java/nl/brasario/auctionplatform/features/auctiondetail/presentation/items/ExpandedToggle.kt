/*
 * Sets the bidder section's expanded flag, clears showAll when collapsing, then redraws the
 * section only when auctionDetail is non-null.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

internal class ExpandedToggle(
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
