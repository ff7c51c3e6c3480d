package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonClass

/**
 * A consent-gated section (used in multiple Product fields).
 * Appears in Product.extraDescription, Product.extraTab, Product.extraSecTab.
 */
@JsonClass(generateAdapter = true)
data class ConsentRequiredSection(
    val title: String,
    val content: String,
    val requiresConsent: Boolean
)
