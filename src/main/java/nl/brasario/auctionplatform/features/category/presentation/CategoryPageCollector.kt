/*
 * Each category page is passed on with its auction list narrowed to the requested category, cached
 * in the view model's scope and wrapped in a success state. That state carries the request's
 * category, sorting and reload count. One collector is made per loading state, so the filter and
 * the state use the same request. A lot is kept when either its category or its product's
 * sub-category matches the requested id.
 */
package nl.brasario.auctionplatform.features.category.presentation

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import app.category.picker.CategoryLoadingState
import app.auction2.Auction
import app.category.picker.CategorySuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import nl.brasario.auctionplatform.features.category.model.CategoryPage

class CategoryPageCollector(
    private val downstream: FlowCollector<CategorySuccessState>,
    private val categoryState: CategoryLoadingState,
    private val viewModel: CategoryViewModel
) : FlowCollector<CategoryPage> {
    override suspend fun emit(value: CategoryPage) {
        // The cast assumes the page's auction flow carries Auction paging data. cachedIn lets
        // several collectors share one paging stream without loading it again.
        @Suppress("UNCHECKED_CAST")
        val auctionPagedListData = (value.auctions as Flow<PagingData<Auction>>)
            .map { pagingData ->
                // A lot's categoryId is its top category; on a sub-category's page its sub-category is the one requested.
                pagingData.filter { auction -> categoryState.category.id in listOf(auction.categoryId, auction.productInformation.subCategoryId) }
            }
            .cachedIn(viewModel.viewModelScope)
        val newCategoryPage = value.copy(auctions = auctionPagedListData)
        val categorySuccessState =
            CategorySuccessState(
                categoryState.category,
                categoryState.sorting,
                categoryState.reloadCount,
                newCategoryPage
            )

        downstream.emit(categorySuccessState)
    }
}
