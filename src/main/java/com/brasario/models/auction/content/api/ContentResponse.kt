package com.brasario.models.auction.content.api

import com.squareup.moshi.JsonClass

/**
 * A block of site content (content/site-content?tag=...): its title and its HTML body.
 */
@JsonClass(generateAdapter = true)
data class ContentResponse(
    val title: String,
    val content: String,
)
