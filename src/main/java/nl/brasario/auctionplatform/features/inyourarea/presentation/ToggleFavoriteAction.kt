/*
 * Sets the favorite state of the given auction to the given flag through the view model's
 * favorites handler, and supplies the callbacks that handler uses when a request fails.
 */
package nl.brasario.auctionplatform.features.inyourarea.presentation

import app.auction2.Auction
import directions.ActionDirections as MessageResource
import navigation.Direction
import nl.brasario.auctionplatform.features.favorites.showFavoritesError

class ToggleFavoriteAction(private val viewModel: InYourAreaViewModel, private val favoriteItem: Auction, private val favorite: Boolean) {
    suspend operator fun invoke() {
        // Errors are shown through the view model's dialog controller. The error case and the
        // limit case each navigate to their own destination, built from a resource id.
        viewModel.favorites.setFavorite(
            productEntity = favoriteItem,
            isFavorite = favorite,
            showFavoritesError = { showFavoritesError(viewModel.dialogController, it) },
            onErrorNavigation = { viewModel.navigator.navigate(Direction(MessageResource(2131427420))) },
            onLimitNavigation = { viewModel.navigator.navigate(Direction(MessageResource(2131427435))) }
        )
    }
}
