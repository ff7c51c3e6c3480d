package nl.brasario.auctionplatform.features.category.presentation

import navigation.Direction
import navactions.MessageResource

/**
 * Same shape as the first message callback, but targets a different message resource.
 */
class CategoryFavoriteSecondMessage(private val viewModel: CategoryViewModel) : () -> Unit {

    override operator fun invoke() {
        viewModel.navigator.navigate(Direction(MessageResource(2131427435)))
    }
}
