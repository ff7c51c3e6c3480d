package nl.brasario.auctionplatform.features.auctiondetail.presentation

/**
 * The list is stored even while auctionDetail is null. Binding runs only once the detail exists.
 */
internal suspend fun SingleAuctionDetailFragment.updateRelatedAuctionsObserver(auctions: List<AuctionData?>) {
    with(auctionDetailSection) {
        relatedAuctions = auctions
        if (auctionDetail != null) {
            bindRecentAndRelatedAuctions()
        }
    }
}
