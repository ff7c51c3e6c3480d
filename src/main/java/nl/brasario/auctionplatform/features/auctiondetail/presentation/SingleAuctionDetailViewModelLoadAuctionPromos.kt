package nl.brasario.auctionplatform.features.auctiondetail.presentation

private suspend fun SingleAuctionDetailViewModel.loadAuctionPromos() {
    // Emits Unit on the trigger; the trigger's collector performs the load.
    closedLotTrigger.emit(Unit)
}
