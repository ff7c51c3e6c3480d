/*
 * Holds one review image: its id and its size variants, which arrive in the JSON field filePath.
 */
package com.brasario.datalayer.review.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewImage(
    val id: String,
    @Json(name = "filePath")
    val variants: List<ReviewImageDimension>
)
