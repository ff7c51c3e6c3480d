/*
 * Holds paging data for a reviews page: the page size, the current page and the total page count.
 */
package com.brasario.datalayer.review.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewMetaDataResponse (
    val pageSize: Int,
    val currentPage: Int,
    val totalPages: Int
)
