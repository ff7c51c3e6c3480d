/*
 * Turns a failure in the category page flow into a CategoryErrorState and emits it to the
 * collector. The state carries the captured category, sorting and reload count, plus the
 * throwable.
 */
package nl.brasario.auctionplatform.features.category.presentation

import app.category.picker.CategoryErrorState
import app.category.picker.CategoryLoadingState
import kotlinx.coroutines.flow.FlowCollector

class CategoryPageErrorHandler(
    private val filter: CategoryLoadingState
) {

    suspend operator fun invoke(collector: FlowCollector<in CategoryErrorState>, throwable: Throwable) = collector.emit(
        CategoryErrorState(filter.category, filter.sorting, filter.reloadCount, throwable)
    )
}
