/*
 * Sets an auction's favorite state through the view model's favorites helper, passing three
 * callbacks built on the same view model for the error dialog, error navigation and limit
 * navigation.
 */
package nl.brasario.auctionplatform.features.home.presentation

import app.auction2.Auction

class ToggleFavoriteAction(
    private val viewModel: HomeViewModel,
    private val productEntity: Auction,
    private val shouldFavorite: Boolean,
) {
    suspend fun run() {
        // shouldFavorite goes through unchanged as isFavorite and the current state is not read
        // here, so the caller decides the direction.
        viewModel.favoritesHelper.setFavorite(
            productEntity = productEntity,
            isFavorite = shouldFavorite,
            showFavoritesError = ToggleFavoriteErrorHandler(viewModel),
            onErrorNavigation = ToggleFavoriteErrorNavigation(viewModel),
            onLimitNavigation = ToggleFavoriteLimitNavigation(viewModel),
        )
    }
}
