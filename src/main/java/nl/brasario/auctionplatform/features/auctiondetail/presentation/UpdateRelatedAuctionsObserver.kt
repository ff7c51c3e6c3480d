/*
 * Stores related auctions on the detail section and rebuilds the carousels only once auction
 * detail is loaded.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.auction2.Auction

internal suspend fun SingleAuctionDetailFragment.updateRelatedAuctionsObserver(auctions: List<Auction>) {
    with(auctionDetailSection) {
        relatedAuctions = auctions
        if (auctionDetail != null) {
            updateAuctionCarousels()
        }
    }
}
