/*
 * Holds one decoded review: author, creation time, star rating, comment text, attached media and
 * identifier.
 */
package com.brasario.datalayer.review.api.response

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ReviewResponse(
    val customerName: String,
    val createdAt: Date,
    val stars: Float,
    val comment: String,
    val images: List<ReviewImage>,
    val videos: List<ReviewVideo>,
    val id: String
)
