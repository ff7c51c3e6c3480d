package nl.brasario.auctionplatform.features.category.presentation

import navigation.Direction
import navactions.MessageResource

/**
 * Passed to setFavorite as the first message callback; navigates to a fixed message resource.
 */
class CategoryFavoriteFirstMessage(private val viewModel: CategoryViewModel) : () -> Unit {

    override operator fun invoke() {
        viewModel.navigator.navigate(Direction(MessageResource(2131427420)))
    }
}
