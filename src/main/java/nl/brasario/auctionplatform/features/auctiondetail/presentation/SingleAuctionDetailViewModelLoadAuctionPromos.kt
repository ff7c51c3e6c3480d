/*
 * Asks for a reload by emitting Unit on closedLotTrigger; collectors of that trigger do the work.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

suspend fun SingleAuctionDetailViewModel.loadAuctionPromos() {
    closedLotTrigger.emit(Unit)
}
