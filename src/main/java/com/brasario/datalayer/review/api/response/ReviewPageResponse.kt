/*
 * Holds one page of decoded reviews together with its page metadata.
 */
package com.brasario.datalayer.review.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewPageResponse(
    val reviews: List<ReviewResponse>,
    val meta: ReviewMetaDataResponse,
)
