/*
 * Forwards forceRefresh to reviewsTrigger, and that trigger's collectors load the reviews.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

private suspend fun SingleAuctionDetailViewModel.loadCustomerReviews(forceRefresh: Boolean) {
    reviewsTrigger.emit(forceRefresh)
}
