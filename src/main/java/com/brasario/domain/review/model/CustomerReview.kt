/*
 * Holds one customer review: who wrote it, when, its star rating, its text and its attached images
 * and videos.
 */
package com.brasario.domain.review.model

import com.brasario.models.common.ImageThumbnailPair
import com.brasario.models.common.Video
import java.util.Date

public data class CustomerReview(
    val id: String,
    val customerName: String,
    val createdAt: Date,
    val stars: Float,
    val comment: String,
    val images: List<ImageThumbnailPair>,
    val videos: List<Video>,
) {
    companion object {
        /**
         * A getter, not a stored value, so each read builds a new placeholder instance.
         */
        val fake
            get() = CustomerReview(
                id = "id",
                customerName = "name",
                createdAt = Date(1000, 1, 1),
                stars = 1f,
                comment = "comment",
                images = emptyList(),
                videos = emptyList()
            )
    }
}
