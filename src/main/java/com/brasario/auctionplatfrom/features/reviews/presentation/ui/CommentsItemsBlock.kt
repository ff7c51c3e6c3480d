/*
 * Renders the comment at a grid position as a full-width CommentItem. It merges the caller's
 * changed flags with the composer's own checks of the item scope and the index, and it can skip
 * when both are unchanged. Otherwise it runs a keyed composable lambda whose click handler is
 * remembered per callback and comment.
 */
package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.brasario.auctionplatfrom.features.reviews.presentation.ui.components.CommentItem
import commentmodel.Comment

class CommentsItemsBlock(
    val comments: List<Comment>,
    val onCommentClick: (Int, Comment) -> Unit,
) : (LazyStaggeredGridItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(items: LazyStaggeredGridItemScope, index: Int, composer: Composer, changed: Int) {
        // When changed carries neither 2 nor 4, the composer decides instead: 4 if items changed,
        // 2 if not.
        var dirty = if (changed and 6 == 0) {
            (if (composer.changed(items)) 4 else 2) or changed
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // With changed 128 and the same items and index, dirty goes to 130 and then 146, which
        // matches, so the block skips. A new index gives 162, which masks to 130, so the block
        // runs.
        if (dirty and 0x93 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val comment = comments[index]
            // The Compose compiler supplies the composer to the calls inside the lambda.
            val content: @Composable () -> Unit = {
                val modifier: Modifier = Modifier.fillMaxWidth()
                // reuse the remembered click handler unless the callback or the comment changed
                val clickHandler: (Int) -> Unit = remember(onCommentClick, comment) {
                    CommentClickHandler(onCommentClick, comment)
                }
                CommentItem(clickHandler, comment, modifier)
            }
            composableLambdaInstance(1819850560, true, content).invoke(composer, dirty)
        }
    }
}
