package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonClass

/**
 * A consent-gated HTML block.
 * Appears in Product.html.
 */
@JsonClass(generateAdapter = true)
data class Html(
    val content: String,
    val requiresConsent: Boolean
)
