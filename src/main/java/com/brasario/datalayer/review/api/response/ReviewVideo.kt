/*
 * Holds one review video: its URL and an optional thumbnail.
 */
package com.brasario.datalayer.review.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewVideo(
    val thumbnail: String?,
    val url: String
)
