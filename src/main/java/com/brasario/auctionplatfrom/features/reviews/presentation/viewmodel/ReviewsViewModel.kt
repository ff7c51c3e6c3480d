/*
 * Loads a product's reviews page by page and exposes them as UI state. Each page request goes into
 * a shared flow, and flatMapLatest turns it into a loading state, a repository fetch, and then a
 * content or error state. A newer request cancels the one still running. Page 1 replaces the list,
 * while higher pages append to it and change only the paging status. The fetch runs on the IO
 * dispatcher, each resulting state is written into uiState, and init requests the first page.
 */
package com.brasario.auctionplatfrom.features.reviews.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.brasario.compose.navigation.screens.ReviewNavigation
import com.brasario.compose.ui.state.core.Status
import com.brasario.compose.ui.state.paging.PagingStatus
import com.brasario.datalayer.review.repository.DefaultReviewRepository
import coroutines.CoroutineDispatchers
import pagerequest.PageRequest
import reviewsui.ReviewItem
import reviewsui.ReviewsUiState
import state2.DataListState
import state2.LoadingState
import state2.PagingState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.ceil

class ReviewsViewModel(
    private val reviewRepository: DefaultReviewRepository,
    savedStateHandle: SavedStateHandle,
    dispatchers: CoroutineDispatchers,
): ViewModel() {
    /**
     * Route arguments from the saved state: the product id and the category ids, which are sent to
     * the repository as review filters.
     */
    private val navigation = savedStateHandle.toRoute<ReviewNavigation>()
    val uiState = MutableStateFlow(ReviewsUiState(comments = DataListState()))
    val state = uiState.asStateFlow()
    /**
     * With replay = 1, the request emitted from init is kept even if the collector has not
     * subscribed yet. With no replay and no subscriber, a shared flow drops the emission.
     */
    private val pageRequests = MutableSharedFlow<PageRequest>(replay = 1)

    init {
        pageRequests
            .flatMapLatest { pageRequest ->
                val isLoadMoreRequest = pageRequest.pageNumber > 1
                flow {
                    val loadingState = if (isLoadMoreRequest) {
                        // Starts from the current list so existing items stay visible while only
                        // the paging indicator shows loading.
                        val store = state.value.comments
                        store.copy(pagingState = PagingState(status = PagingStatus.Loading))
                    } else {
                        DataListState(
                            loadingState = LoadingState(status = Status.Loading),
                            pagingState = PagingState()
                        )
                    }

                    emit(loadingState)

                    // The page size of 10 must match the divisor in onLoadMoreComments, or the
                    // computed next page number drifts.
                    val pageResult = reviewRepository.getProductReviews(
                        navigation.erpProductId,
                        pageRequest.pageNumber,
                        pageSize = 10,
                        filters = navigation.categoryIds
                    )
                    val comments = pageResult.data.map {
                        ReviewItem(
                            id = it.id,
                            customerName = it.customerName,
                            createdAt = it.createdAt,
                            stars = it.stars,
                            comment = it.comment,
                            images = it.images.toImmutableList(),
                            videos = it.videos.toImmutableList()
                        )
                    }

                    val contentState = if (isLoadMoreRequest) {
                        val store = state.value.comments

                        store.copy(
                            pagingState = PagingState(
                                status = if (pageResult.isLastPage) PagingStatus.Exhausted else PagingStatus.Success
                            ),
                            data = listOf(*store.data.orEmpty().toTypedArray(), *comments.toTypedArray()).toImmutableList()
                        )
                    } else {
                        // A first page that is also the last one marks paging as exhausted.
                        // Otherwise the paging state is taken from the current state value.
                        val pagingState = when {
                            pageResult.isLastPage -> PagingState(status = PagingStatus.Exhausted)
                            else -> state.value.comments.pagingState
                        }
                        DataListState(
                            loadingState = LoadingState(status = Status.Success),
                            data = comments.toImmutableList(),
                            pagingState = pagingState
                        )
                    }
                    emit(contentState)
                }.catch { error ->
                    val errorState = state.value.comments.let { store ->
                        if (isLoadMoreRequest) {
                            // A failed load-more keeps the data and the main loading status and
                            // marks only paging as failed.
                            store.copy(pagingState = PagingState(status = PagingStatus.Error, error = error))
                        } else {
                            // Keep the current data if any, but set the loading status to error
                            store.copy(loadingState = LoadingState(status = Status.Error, error = error))
                        }
                    }
                    emit(errorState)
                }
            }
            .flowOn(dispatchers.ioDispatcher)
            .onEach { result ->
                uiState.update { ReviewsUiState(comments = result) }
            }
            .flowOn(dispatchers.mainDispatcher)
            .launchIn(viewModelScope)

        // The list starts empty, so this first call computes page 1.
        onLoadMoreComments()
    }

    fun onLoadMoreComments(){
        viewModelScope.launch {
            val dataCount = state.value.comments.data?.size ?: 0
            // The next page is derived from the number of items held. For example, 0 items gives
            // ceil(0.0) + 1 = 1, and 20 items gives ceil(2.0) + 1 = 3.
            val pageNumber = ceil((dataCount.toDouble() / 10.toDouble())).toInt() + 1
            pageRequests.emit(PageRequest(pageNumber = pageNumber))
        }
    }

    fun onRefreshComments(){
        viewModelScope.launch {
            // Page 1 takes the non-load-more path, so the list is replaced rather than appended,
            // and any running fetch is cancelled by flatMapLatest.
            pageRequests.emit(PageRequest(pageNumber = 1))
        }
    }
}
