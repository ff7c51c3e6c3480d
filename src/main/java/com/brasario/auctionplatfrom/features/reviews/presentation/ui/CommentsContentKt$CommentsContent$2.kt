package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import commentmodel.Comment
import modifier.k
import state2.DataListState

// recomposes CommentsContent with the same arguments
internal class `CommentsContentKt$CommentsContent$2`(
    val state: DataListState,
    val onCommentClick: (Int, Comment) -> Unit,
    val onRetry: () -> Unit,
    val onBack: () -> Unit,
    val modifier: k,
    val changed: Int,
) : (androidx.compose.runtime.d_2, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.d_2, force: Int) {
        // Sets the lowest bit of changed before passing it to V.b_2.M; force is not used.
        val updatedChanged = V.b_2.M(changed or 1)
        CommentsContent(state, onCommentClick, onRetry, onBack, modifier, composer, updatedChanged)
    }
}
