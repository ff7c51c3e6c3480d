package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import com.brasario.compose.ui.state.core.Status
import commentmodel.Comment
import state2.DataListState

internal class `CommentsContentKt$CommentsContent$1`(
    val state: DataListState,
    val comments: List<Comment>,
    val onRetry: () -> Unit,
    val onCommentClick: (Int, Comment) -> Unit,
) : (H.c_2) -> Unit {
    /**
     * Exactly one branch runs: loading, error with no comments, empty, or the list with an
     * optional paging footer.
     */
    override fun invoke(`$this$LazyVerticalStaggeredGrid`: H.c_2) {
        val status = state.loadingState.status
        // Loading wins even when comments are already held; only the loading item is shown.
        if (status == Status.Loading) {
            androidx.compose.foundation.lazy.staggeredgrid.c_2.a(
                `$this$LazyVerticalStaggeredGrid`,
                CommentsContentSingletons.loadingItem
            )
        } else if (status == Status.Error && comments.isEmpty()) {
            // An error with comments present falls through to the list, so loaded comments stay
            // visible.
            androidx.compose.foundation.lazy.staggeredgrid.c_2.a(
                `$this$LazyVerticalStaggeredGrid`,
                androidx.compose.runtime.internal.a_2(2137531933, CommentsRetryItem(onRetry), true)
            )
        } else if (comments.isEmpty()) {
            androidx.compose.foundation.lazy.staggeredgrid.c_2.a(
                `$this$LazyVerticalStaggeredGrid`,
                CommentsContentSingletons.emptyItem
            )
        } else {
            val itemContent = androidx.compose.runtime.internal.a_2(
                -886456479,
                CommentsItemsBlock(comments, onCommentClick),
                true
            )
            // One item per comment, keyed by comment id, so duplicate ids would give duplicate
            // keys.
            `$this$LazyVerticalStaggeredGrid`.a.a(
                comments.size,
                H.b_2(CommentsKeyBlock(comments), CommentsContentTypeBlock(comments), null, itemContent)
            )
            // paging footer: ordinal 1 shows the loading item, ordinal 4 the retry item
            when (state.pagingState.type.ordinal) {
                // Any other paging type adds no footer.
                1 -> androidx.compose.foundation.lazy.staggeredgrid.c_2.a(
                    `$this$LazyVerticalStaggeredGrid`,
                    CommentsContentSingletons.loadingMoreItem
                )

                4 -> androidx.compose.foundation.lazy.staggeredgrid.c_2.a(
                    `$this$LazyVerticalStaggeredGrid`,
                    androidx.compose.runtime.internal.a_2(570709756, CommentsRetryFooter(onRetry), true)
                )
            }
        }
    }
}
