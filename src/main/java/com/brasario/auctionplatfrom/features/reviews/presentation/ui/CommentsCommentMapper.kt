/*
 * Maps a comment to its id, which CommentsKeyBlock uses as the grid item key.
 */
package com.brasario.auctionplatfrom.features.reviews.presentation.ui

import commentmodel.Comment

internal object CommentsCommentMapper : (Comment) -> String {
    override fun invoke(it: Comment): String {
        return it.id
    }
}
