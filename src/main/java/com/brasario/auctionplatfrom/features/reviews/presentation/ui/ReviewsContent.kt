package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brasario.auctionplatfrom.features.reviews.presentation.ui.components.CommentComponent
import com.brasario.compose.ui.components.HammerError
import com.brasario.compose.ui.components.HammerErrorFilled
import com.brasario.compose.ui.state.core.Status
import com.brasario.compose.ui.state.paging.PagingStatus
import reviewstate.CommentItem
import reviewstate.CommentState
import state2.DataListState

/**
 * The grid's items for a paged list [state]: only [loadingItem] while the first page loads;
 * [errorItem] when that failed with nothing shown; [noDataItem] for an empty list; else one
 * [content] call per item of [data], followed by [loadMoreItem] while the next page loads or
 * [errorItem] (the retry footer) when it failed.
 */
fun <T> LazyStaggeredGridScope.dataStateContent(
    state: DataListState<T>,
    data: List<T>,
    loadingItem: @Composable () -> Unit,
    noDataItem: @Composable () -> Unit,
    loadMoreItem: @Composable () -> Unit,
    errorItem: @Composable () -> Unit,
    content: LazyStaggeredGridScope.(index: Int, item: T) -> Unit,
) {
    val status = state.loadingState.status
    when {
        status == Status.Loading -> item(span = StaggeredGridItemSpan.FullLine) { loadingItem() }
        status == Status.Error && data.isEmpty() -> item(span = StaggeredGridItemSpan.FullLine) { errorItem() }
        data.isEmpty() -> item(span = StaggeredGridItemSpan.FullLine) { noDataItem() }
        else -> {
            data.forEachIndexed { index, item -> content(index, item) }
            when (state.pagingState.status) {
                PagingStatus.Loading -> item(span = StaggeredGridItemSpan.FullLine) { loadMoreItem() }
                PagingStatus.Error -> item(span = StaggeredGridItemSpan.FullLine) { errorItem() }
                else -> Unit
            }
        }
    }
}

/**
 * The card of one review, keyed by its id; a tap on its photo or video number i calls
 * [onCommentClick] with i. [isMini] names the short form of the list; this screen passes false
 * and the card is the same.
 */
fun LazyStaggeredGridScope.commentItem(
    index: Int,
    item: CommentItem,
    isMini: Boolean,
    onCommentClick: (Int, CommentItem) -> Unit,
) {
    item(key = item.id, contentType = "comment") {
        CommentComponent(
            onImageClick = { onCommentClick(it, item) },
            state = CommentState(
                rating = item.stars,
                comment = item.comment,
                images = item.images,
                videos = item.videos,
                author = item.customerName,
                date = item.createdAt,
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** The error with a retry button; [isMinor] draws it on a card, as a list item. */
@Composable
fun ErrorFetchingData(onRetry: () -> Unit, isMinor: Boolean, modifier: Modifier = Modifier) {
    if (isMinor) {
        HammerErrorFilled(modifier = modifier.fillMaxWidth(), onClick = onRetry)
    } else {
        HammerError(modifier = modifier.fillMaxWidth(), onClickRetry = onRetry)
    }
}
