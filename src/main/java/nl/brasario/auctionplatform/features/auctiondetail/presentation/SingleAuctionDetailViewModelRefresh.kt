package nl.brasario.auctionplatform.features.auctiondetail.presentation

/**
 * Loads the lot on screen again: the last requested lot id is sent once more, which restarts its
 * load. Before any request there is nothing to load.
 */
internal suspend fun SingleAuctionDetailViewModel.refresh() {
    refreshRequests.emit(Unit)
    auctionRequests.replayCache.lastOrNull()?.let { auctionRequests.emit(it) }
}
