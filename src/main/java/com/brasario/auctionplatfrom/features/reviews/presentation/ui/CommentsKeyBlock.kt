package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import commentmodel.Comment

// supplies the grid item key for the comment at the given position
class CommentsKeyBlock(
    val comments: List<Comment>,
) : (Int) -> Any {

    /**
     * An index beyond the list throws instead of returning null.
     */
    override fun invoke(index: Int): Any {
        return CommentsCommentMapper(comments[index])
    }
}
