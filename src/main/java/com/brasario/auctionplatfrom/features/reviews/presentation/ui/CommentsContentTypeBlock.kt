package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import commentmodel.Comment

// every comment shares the same grid content type
class CommentsContentTypeBlock(
    val comments: List<Comment>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // Keeps the bounds check even though the value is unused.
        comments[index]
        return "comment"
    }
}
