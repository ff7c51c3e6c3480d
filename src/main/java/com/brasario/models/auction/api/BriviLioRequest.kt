/*
 * Carries lotId and productId strings, which Moshi serializes as one JSON object.
 */
package com.brasario.models.auction.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BriviLioRequest(
    val lotId: String,
    val productId: String,
)
