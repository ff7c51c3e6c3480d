package nl.brasario.auctionplatform.features.home.presentation

import nl.brasario.auctionplatform.features.favorites.showFavoritesError

class ToggleFavoriteErrorHandler(private val viewModel: HomeViewModel) : (String?) -> Unit {

    /**
     * Forwards dialogId unchanged, together with the view model's dialog controller.
     */
    override fun invoke(dialogId: String?) {
        showFavoritesError(viewModel.dialogController, dialogId)
    }
}
