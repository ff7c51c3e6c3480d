/*
 * Fills the comment grid from the current status and comment list. The checks run in a fixed
 * order, so loading overrides everything else and an error replaces the list only when the list is
 * empty. Comments are added as keyed items, and a paging footer may follow them.
 */
package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.currentComposer
import com.brasario.compose.ui.state.core.Status
import commentmodel.Comment
import state2.DataListState

internal class `CommentsContentKt$CommentsContent$1`(
    val state: DataListState<*>,
    val comments: List<Comment>,
    val onRetry: () -> Unit,
    val onCommentClick: (Int, Comment) -> Unit,
) : (LazyStaggeredGridScope) -> Unit {
    override fun invoke(`$this$LazyVerticalStaggeredGrid`: LazyStaggeredGridScope) {
        val status = state.loadingState.status
        // Loading with five comments already loaded still yields only the single loading item and
        // no comments.
        if (status == Status.Loading) {
            `$this$LazyVerticalStaggeredGrid`.item {
                CommentsContentSingletons.commentsLambda_1.invoke(this, currentComposer, 0)
            }
        } else if (status == Status.Error && comments.isEmpty()) {
            `$this$LazyVerticalStaggeredGrid`.item {
                CommentsRetryItem(onRetry).invoke(this, currentComposer, 0)
            }
        } else if (comments.isEmpty()) {
            `$this$LazyVerticalStaggeredGrid`.item {
                CommentsContentSingletons.commentsLambda_2.invoke(this, currentComposer, 0)
            }
        } else {
            // Each key is the comment's id from CommentsCommentMapper, so ids must be unique
            // within the list.
            `$this$LazyVerticalStaggeredGrid`.items(
                comments.size,
                key = CommentsKeyBlock(comments),
                contentType = CommentsContentTypeBlock(comments),
                span = null,
            ) { index ->
                CommentsItemsBlock(comments, onCommentClick).invoke(this, index, currentComposer, 0)
            }
            // paging footer: ordinal 1 shows the loading item, ordinal 4 the retry item
            when (state.pagingState.type.ordinal) {
                1 -> `$this$LazyVerticalStaggeredGrid`.item {
                    CommentsContentSingletons.commentsLambda_3.invoke(this, currentComposer, 0)
                }

                4 -> `$this$LazyVerticalStaggeredGrid`.item {
                    CommentsRetryFooter(onRetry).invoke(this, currentComposer, 0)
                }
            }
        }
    }
}
