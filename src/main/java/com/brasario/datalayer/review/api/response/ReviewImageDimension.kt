/*
 * Holds one image variant, with width, URL and type all kept as strings.
 */
package com.brasario.datalayer.review.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewImageDimension(
    val width: String,
    val url: String,
    val type: String
)
