/*
 * Adapts an index-only click callback so that each click also passes along the comment it was
 * built with.
 */
package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import commentmodel.Comment

internal class CommentClickHandler(
    val onCommentClick: (Int, Comment) -> Unit,
    val comment: Comment,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        onCommentClick(index, comment)
    }
}
