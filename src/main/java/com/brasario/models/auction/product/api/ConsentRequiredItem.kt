package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonClass

/**
 * A consent-gated HTML item without a title; it becomes an HtmlItem.
 * Appears in Product.productDate and Product.termsDetails, and in the order lines.
 */
@JsonClass(generateAdapter = true)
data class ConsentRequiredItem(
    val content: String,
    val requiresConsent: Boolean
)
