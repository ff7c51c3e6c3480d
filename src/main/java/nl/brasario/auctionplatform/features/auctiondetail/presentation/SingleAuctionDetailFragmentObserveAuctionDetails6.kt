/*
 * A suspending collector that stores the recent auctions list on the detail section.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

class SingleAuctionDetailFragmentObserveAuctionDetails6(
    private val fragment: SingleAuctionDetailFragment,
) : suspend (List<*>) -> Unit {
    public override suspend fun invoke(
        auctions: List<*>,
    ) {
        val section = fragment.getAuctionDetailSection()
        section.recentAuctions = auctions
        // Binding needs an auction detail; without one, the list is only stored.
        if (section.auctionDetail != null) {
            section.bindRecentAndRelatedAuctions()
        }
        return
    }
}
