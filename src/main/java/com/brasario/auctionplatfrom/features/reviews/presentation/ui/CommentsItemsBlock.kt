package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import H.d_2
import androidx.compose.foundation.layout.FillElement
import com.brasario.auctionplatfrom.features.reviews.presentation.ui.components.CommentItem
import commentmodel.Comment
import V.e_2

class CommentsItemsBlock(
    val comments: List<Comment>,
    val onCommentClick: (Int, Comment) -> Unit,
) : (d_2, Int, androidx.compose.runtime.d_2, Int) -> Unit {

    /**
     * Draws the comment at index with a click handler kept across recompositions.
     */
    override fun invoke(items: d_2, index: Int, composer: androidx.compose.runtime.d_2, changed: Int) {
        var dirty = if (changed and 6 == 0) {
            (if (composer.f(items)) 4 else 2) or changed
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // Both items and index feed dirty; drawing is skipped only when neither changed and the
        // composer can skip.
        if (dirty and 0x93 == 146 && composer.z()) {
            composer.N()
        } else {
            // index comes from the grid, whose count is comments.size.
            val comment = comments[index]
            val modifier: FillElement = androidx.compose.foundation.layout.n_2.a
            composer.S(1819850560)
            // reuse the remembered click handler unless the callback or the comment changed
            val invalid = composer.f(onCommentClick) or composer.f(comment)
            var onClick = composer.I()
            // The handler is rebuilt and stored when either input changed or the slot holds e_2.a.
            if (invalid || onClick === e_2.a) {
                onClick = CommentClickHandler(onCommentClick, comment)
                composer.c0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickHandler = onClick as (Int) -> Unit
            composer.q(false)
            CommentItem(clickHandler, comment, modifier, composer, 384)
        }
    }
}
