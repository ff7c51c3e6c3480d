/*
 * Sets an auction's favorite flag to the given value through the view model's favorites
 * controller. It also passes the controller an error callback and two navigation callbacks, each
 * built from the same view model.
 */
package nl.brasario.auctionplatform.features.category.presentation

import app.auction2.Auction
import kotlinx.coroutines.CoroutineScope

class CategoryFavoriteToggle(private val viewModel: CategoryViewModel, private val auction: Auction, private val favorite: Boolean) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.favoritesController.setFavorite(auction, favorite, CategoryFavoriteError(viewModel), CategoryFavoriteFirstMessage(viewModel), CategoryFavoriteSecondMessage(viewModel))
    }
}
