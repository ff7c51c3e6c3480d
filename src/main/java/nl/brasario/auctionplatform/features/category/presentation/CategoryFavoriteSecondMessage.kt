/*
 * Callback with no arguments that navigates through the view model's navigator, using a different
 * fixed action id wrapped in a Direction.
 */
package nl.brasario.auctionplatform.features.category.presentation

import navigation.Direction
import androidx.navigation.ActionOnlyNavDirections

class CategoryFavoriteSecondMessage(private val viewModel: CategoryViewModel) : () -> Unit {

    override operator fun invoke() {
        viewModel.navigator.navigate(Direction(ActionOnlyNavDirections(2131427435)))
    }
}
