/*
 * Error callback that passes the message, which may be null, to showFavoritesError along with the
 * view model's dialog controller.
 */
package nl.brasario.auctionplatform.features.category.presentation

import nl.brasario.auctionplatform.features.favorites.showFavoritesError

class CategoryFavoriteError(private val viewModel: CategoryViewModel) : (String?) -> Unit {

    override operator fun invoke(message: String?) {
        showFavoritesError(viewModel.dialogController, message)
    }
}
