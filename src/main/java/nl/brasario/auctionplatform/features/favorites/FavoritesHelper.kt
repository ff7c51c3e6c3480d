package nl.brasario.auctionplatform.features.favorites

import app.auction2.Auction
import nl.brasario.auctionplatform.features.favorites.usecase.FavoritesUseCase
import of.FavoriteError
import of.FavoriteResult
import of.LoginRequired
import of.Loading
import of.Success

class FavoritesHelper(private val favoritesUseCase: FavoritesUseCase) {

    /**
     * Adds a lot to or removes it from the favorites.
     *
     * @param onError Call showFavoritesError in here.
     */
    suspend fun setFavorite(
        lot: Auction?,
        isFavorite: Boolean,
        onError: (String?) -> Unit,
        onLoginRequired: () -> Unit,
        onSuccess: () -> Unit,
    ) {
        // true adds the lot, false removes it.
        val favoriteResult: FavoriteResult = if (isFavorite) {
            favoritesUseCase.addFavorite(lot)
        } else {
            favoritesUseCase.removeFavorite(lot)
        }

        // Loading fires no callback. A FavoriteError message may be null, which showFavoritesError
        // turns into the generic server-error text.
        when (favoriteResult) {
            is FavoriteError -> onError(favoriteResult.message)
            is Loading -> Unit
            is LoginRequired -> onLoginRequired()
            is Success -> onSuccess()
        }
    }
}
