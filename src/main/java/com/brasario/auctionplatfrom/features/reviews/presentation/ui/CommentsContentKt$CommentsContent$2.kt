package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import commentmodel.Comment
import state2.DataListState

// recomposes CommentsContent with the same arguments
internal class `CommentsContentKt$CommentsContent$2`(
    val state: DataListState<*>,
    val onCommentClick: (Int, Comment) -> Unit,
    val onRetry: () -> Unit,
    val onBack: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // Sets the lowest bit of changed before passing it to the wrapping lambda; force is not
        // used. The Compose compiler supplies the composer to the call inside the lambda.
        val updatedChanged = changed or 1
        val content: @Composable () -> Unit = {
            CommentsContent(state, onCommentClick, onRetry, onBack, modifier)
        }
        composableLambdaInstance(-1_190_513_355, true, content).invoke(composer, updatedChanged)
    }
}
