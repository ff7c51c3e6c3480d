/*
 * Wraps one favorite change as a callable object: invoking it asks the favorites helper to set the
 * state and passes three callbacks, one showing an error dialog from a message resource and two
 * navigating to different destinations.
 */
package nl.brasario.auctionplatform.features.searchresults.presentation

import app.auction2.Auction
import directions.ActionDirections
import navigation.Direction
import nl.brasario.auctionplatform.features.favorites.showFavoritesError

class ToggleFavoriteAction(
    private val viewModel: SearchResultsViewModel,
    private val auction: Auction,
    private val favorite: Boolean
) {
    suspend operator fun invoke() {
        viewModel.favoritesManager.setFavorite(
            auction,
            favorite,
            { errorMessageRes -> showFavoritesError(viewModel.dialogController, errorMessageRes) },
            { viewModel.navigator.navigate(Direction(ActionDirections(2131427420))) },
            { viewModel.navigator.navigate(Direction(ActionDirections(2131427435))) }
        )
    }
}
