package com.brasario.models.common.api

import com.squareup.moshi.JsonClass

/**
 * One CDN image: the URL of its default rendition and its variants keyed by name, each with its
 * pixel size.
 */
@JsonClass(generateAdapter = true)
data class Images(
    val defaultImage: String? = null,
    val variants: Map<String, Image>,
) {

    @JsonClass(generateAdapter = true)
    data class Image(
        val url: String,
        val width: Int,
        val height: Int,
    )
}
