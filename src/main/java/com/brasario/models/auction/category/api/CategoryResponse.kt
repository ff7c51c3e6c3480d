package com.brasario.models.auction.category.api

import com.squareup.moshi.JsonClass

/**
 * Unlike Category, lotAmount is required here and subMenuItems may be null.
 */
@JsonClass(generateAdapter = true)
data class CategoryResponse(
    val shortTitle: String,
    val tagName: String,
    val categoryId: String,
    val lotAmount: Int,
    val subMenuItems: List<CategoryResponse>?,
    val url: String,
)
