/*
 * Switches the bidder section to show every entry, then redraws it only when auctionDetail is
 * non-null.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

internal class ShowAllUpdate(
    private val section: BidderSection,
) : () -> Unit {
    override fun invoke() {
        section.showAll = true
        section.auctionDetail?.let { section.update(it) }
    }
}
