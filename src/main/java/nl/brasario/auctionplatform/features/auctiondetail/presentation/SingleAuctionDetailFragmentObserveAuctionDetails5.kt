/*
 * Copies a non-null lot state onto the lot bidding item and refreshes it.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.flow.LotState

class SingleAuctionDetailFragmentObserveAuctionDetails5(
    private val fragment: SingleAuctionDetailFragment,
) : Function1<LotState?, Unit> {
    public override operator fun invoke(it: LotState?) {
        val section = fragment.getAuctionDetailSection()
        // A null state throws here, before the item is even checked, so only non-null values may
        // be emitted.
        val lotState = it!!
        section.detailsSection.lotBiddingItem?.let { item ->
            item.lotState = lotState
            item.refresh()
        }
    }
}
