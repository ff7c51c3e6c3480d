/*
 * Predicate that keeps a page item only while the view model's current category state still
 * matches the loading state that the item was produced for.
 */
package nl.brasario.auctionplatform.features.category.presentation

import kotlinx.coroutines.flow.first
import app.category.picker.CategoryLoadingState
import pageitems.PageItem

class CategoryPageFilter(private val viewModel: CategoryViewModel, private val filter: CategoryLoadingState) {

    // True while the current category state still equals the captured one
    suspend operator fun invoke(it: PageItem): Boolean {
        // first() waits for the first value that categoryState emits and reads only that value.
        val categoryState = viewModel.categoryState.first()
        // All three fields must match, so a new sort mode or a higher reloadCount on its own is
        // enough to reject items from the earlier load.
        return categoryState.category == filter.category &&
                categoryState.sorting == filter.sorting &&
                categoryState.reloadCount == filter.reloadCount
    }
}
