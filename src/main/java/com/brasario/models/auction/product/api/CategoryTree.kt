package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonClass

/**
 * The category a lot sits in, with its sub-categories in children. Every field may be absent or
 * null; the detail mapper insists on id, tag, title and url of the top level.
 */
@JsonClass(generateAdapter = true)
data class CategoryTree(
    val id: String? = null,
    val tag: String? = null,
    val title: String? = null,
    val url: String? = null,
    val children: List<CategoryTree>? = null,
)
