/*
 * Pushes a new quantity into the lot bidding item and refreshes it, and does nothing when there is
 * no such item.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

class SingleAuctionDetailFragmentLaughingSecond1(
    private val fragment: SingleAuctionDetailFragment,
) : Function1<Int?, Unit> {
    public override operator fun invoke(it: Int?) {
        val section = fragment.getAuctionDetailSection()
        // A null quantity throws here.
        val quantity = it!!
        section.detailsSection.lotBiddingItem?.let { item ->
            item.quantity = quantity
            item.refresh()
        }
    }
}
