/*
 * Clears the view model's selected category by setting it to null.
 */
package nl.brasario.auctionplatform.features.inyourarea.presentation

import kotlinx.coroutines.flow.update

internal class DeselectCategoryAction(private val viewModel: InYourAreaViewModel) {
    operator fun invoke() {
        viewModel.selectedCategory.update { null }
    }
}
