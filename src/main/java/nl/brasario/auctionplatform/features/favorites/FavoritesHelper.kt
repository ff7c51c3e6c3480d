package nl.brasario.auctionplatform.features.favorites

import app.auction2.Auction
import nl.brasario.auctionplatform.features.favorites.usecase.FavoritesUseCase
import result.FavoriteResult

class FavoritesHelper(private val favoritesUseCase: FavoritesUseCase) {

    /**
     * Adds a lot to or removes it from the favorites.
     *
     * @param showFavoritesError Call showFavoritesError in here.
     * @param onErrorNavigation Runs when the user must log in first.
     * @param onLimitNavigation Runs when the favorites limit is reached.
     */
    suspend fun setFavorite(
        productEntity: Auction,
        isFavorite: Boolean,
        showFavoritesError: (String?) -> Unit,
        onErrorNavigation: () -> Unit,
        onLimitNavigation: () -> Unit,
    ) {
        // true adds the lot, false removes it.
        val favoriteResult: FavoriteResult = if (isFavorite) {
            favoritesUseCase.addFavorite(productEntity)
        } else {
            favoritesUseCase.removeFavorite(productEntity)
        }

        // Success fires no callback. A Failure message may be null, which showFavoritesError
        // turns into the generic server-error text.
        when (favoriteResult) {
            is FavoriteResult.Failure -> showFavoritesError(favoriteResult.message)
            is FavoriteResult.NotLoggedIn -> onErrorNavigation()
            is FavoriteResult.Limit -> onLimitNavigation()
            is FavoriteResult.Success -> Unit
        }
    }
}
