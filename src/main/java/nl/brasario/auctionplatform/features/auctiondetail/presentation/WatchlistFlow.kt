/*
 * Runs the watchlist use case per content update, and a newer update cancels the older lookup.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import kotlinx.coroutines.flow.flatMapLatest

fun SingleAuctionDetailViewModel.watchlistFlow() = detailContentUpdate.flatMapLatest {
    watchlistUseCase(it)
}
