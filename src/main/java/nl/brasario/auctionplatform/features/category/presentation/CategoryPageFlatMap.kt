/*
 * Builds the page flow for one loading state and forwards all of its emissions to the collector.
 * Repository pages pass through MappedPageFlow twice: first with the category and repositories,
 * then with the state and view model. Any failure in either stage is replaced by an error state.
 */
package nl.brasario.auctionplatform.features.category.presentation

import app.category.picker.CategoryLoadingState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import pageflows.MappedPageFlow

class CategoryPageFlatMap(private val viewModel: CategoryViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, state: CategoryLoadingState) {
        val (category, sorting) = state
        val repositories = viewModel.repositories
        val pages = MappedPageFlow(repositories.categoryRepository.page(category.key, sorting), category, repositories, 2)
        collector.emitAll(
            MappedPageFlow(pages, state, viewModel, 1)
                .catch { CategoryPageErrorHandler(state)(this, it) }
        )
    }
}
