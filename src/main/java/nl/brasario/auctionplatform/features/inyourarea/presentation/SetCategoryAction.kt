/*
 * Writes the category given at construction into the view model's selectedCategory; a null
 * category clears the selection, as DeselectCategoryAction does.
 */
package nl.brasario.auctionplatform.features.inyourarea.presentation

import com.brasario.models.auction.category.Category
import kotlinx.coroutines.flow.update

internal class SetCategoryAction(private val viewModel: InYourAreaViewModel, private val category: Category?) {
    operator fun invoke() {
        viewModel.selectedCategory.update { category }
    }
}
