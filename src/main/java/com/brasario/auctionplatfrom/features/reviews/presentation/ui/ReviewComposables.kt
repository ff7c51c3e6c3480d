/*
 * Builds a paged reviews screen. ReviewsRoute collects the view model's state and turns the image
 * callback into one that takes a comment. ReviewsScreen stacks a toolbar and the comment grid
 * inside a pull-to-refresh box. CommentsContent lays the comments out in an adaptive staggered
 * grid and asks for the next page when the bottom is reached. The loading and paging statuses in
 * the state decide whether pull-to-refresh is enabled, whether its indicator spins and whether
 * another page may be requested.
 */
package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brasario.compose.ui.extensions.hiltViewModel
import com.brasario.auctionplatfrom.R
import com.brasario.auctionplatfrom.features.reviews.presentation.ui.components.NoCommentsComponent
import com.brasario.auctionplatfrom.features.reviews.presentation.viewmodel.ReviewsViewModel
import com.brasario.compose.ui.components.HammerLoading
import com.brasario.compose.ui.components.HammerToolbar
import com.brasario.compose.ui.components.pulltorefresh.PullRefreshIndicator
import com.brasario.compose.ui.components.pulltorefresh.rememberPullRefreshState
import com.brasario.compose.ui.extensions.OnBottomReached
import com.brasario.compose.ui.state.core.Status
import com.brasario.compose.ui.state.paging.PagingStatus
import com.brasario.models.common.Video
import dimens.AppDimens
import state2.DataListState
import reviewstate.CommentItem
import reviewstate.ReviewsUiState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentsContent(
    commentsState: DataListState<CommentItem>,
    onImageClick: (index: Int, CommentItem) -> Unit,
    onLoadMoreComments: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier
) {
    // A null list is treated as empty, so the grid content always receives a list.
    val comments = commentsState.data ?: listOf()

    val state = rememberLazyStaggeredGridState()
    // These are the paging statuses in which no further page may be asked for: one request is
    // already in flight, or there are no more pages.
    val noDataStatuses = setOf(PagingStatus.Loading, PagingStatus.Exhausted)

    // The flag is true only when the list is non-empty, paging is neither Loading nor Exhausted,
    // and the main load is neither Loading nor Refreshing. With ten comments and a refresh running
    // it is false. A null or empty list keeps it false, so the first page is never requested
    // through this path.
    val canLoadMore =
        (commentsState.data?.isNotEmpty() == true && commentsState.pagingState.status !in noDataStatuses &&
                (commentsState.loadingState.status != Status.Loading && commentsState.loadingState.status != Status.Refreshing))

    val spacing = AppDimens.standard.spacing

    // The hook is tied to the same grid state passed to the grid below, so it tracks this grid's
    // scrolling, and it is gated by canLoadMore.
    state.OnBottomReached(canLoadMore, onLoadMoreComments)

    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Adaptive(400.dp),
        state = state,
        verticalItemSpacing = spacing,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        contentPadding = PaddingValues(spacing),
        modifier = modifier
    ) {
        // Each slot covers one case of the comments state. The item lambda forwards the grid index
        // and the comment to onImageClick, with isMini set to false.
        dataStateContent<CommentItem>(commentsState,
            data = comments, loadingItem = {
                HammerLoading(modifier = Modifier.wrapContentSize())
            }, noDataItem = {
                NoCommentsComponent(Modifier.fillMaxWidth())
            },
            loadMoreItem = {
                HammerLoading(modifier = Modifier.wrapContentSize())
            },
            errorItem = {
                ErrorFetchingData(onRetry = onRetry, isMinor = true)
            }) { index, item ->
            commentItem(index = index, item = item, isMini = false, onCommentClick = onImageClick)
        }
    }
}

@Composable
fun ReviewsRoute(
    onImageClick: (
        index: Int,
        images: List<String>,
        videos: List<Video>
    ) -> Unit,
    onBackClick: () -> Unit,
    viewModel: ReviewsViewModel = hiltViewModel()
) {
    // Reading .value here makes the route recompose with each new state emitted while the
    // lifecycle is active.
    val productViewState = viewModel.uiState.collectAsStateWithLifecycle().value

    // Keyed on onImageClick, so the lambda stays the same across recompositions until the callback
    // changes. It passes the comment's image paths and its videos.
    val onCommentImageClick =
        remember(onImageClick) {
            { index: Int, comment: CommentItem ->
                onImageClick(
                    index,
                    comment.images.map { it.path },
                    comment.videos
                )
            }
        }

    // Retry is bound to the same load-more call, so after an error the page is requested again
    // rather than a full refresh.
    ReviewsScreen(
        state = productViewState,
        onImageClick = onCommentImageClick,
        onLoadMoreComments = viewModel::onLoadMoreComments,
        onRefreshComments = viewModel::onRefreshComments,
        onRetry = viewModel::onLoadMoreComments,
        onBackClick = onBackClick,
        modifier = Modifier
            .fillMaxWidth()
            .systemBarsPadding()
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ReviewsScreen(
    state: ReviewsUiState,
    onImageClick: (index: Int, CommentItem) -> Unit,
    onLoadMoreComments: () -> Unit,
    onRefreshComments: () -> Unit,
    onRetry: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier
) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // The indicator spins only while a refresh runs, not during the initial load.
    val isRefreshing = state.comments.loadingState.status == Status.Refreshing
    // Pulling is disabled during the initial Load, so a refresh cannot start on top of it.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onRefreshComments,
        enabled = state.comments.loadingState.status != Status.Loading
    )

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier.nestedScroll(pullRefreshState.nestedScrollConnection)
    ) {
        Column {
            HammerToolbar(
                title = stringResource(id = R.string.reviews_screen_toolbar_title),
                onBackClick = onBackClick,
                scrollBehavior = scrollBehavior
            )
            CommentsContent(
                commentsState = state.comments,
                onImageClick = onImageClick,
                onLoadMoreComments = onLoadMoreComments,
                onRetry = onRetry,
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(scrollBehavior.nestedScrollConnection)
            )
        }

        // The indicator is placed after the Column, so it draws above the toolbar and the grid,
        // centred at the top.
        PullRefreshIndicator(
            state = pullRefreshState, modifier = Modifier.align(
                Alignment.TopCenter
            )
        )
    }
}
