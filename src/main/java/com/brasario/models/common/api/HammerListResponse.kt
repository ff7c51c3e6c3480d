package com.brasario.models.common.api

import com.squareup.moshi.JsonClass

/**
 * Envelope of the endpoints that return a list. A null data is kept apart from an empty list.
 */
@JsonClass(generateAdapter = true)
data class HammerListResponse<T>(
    val data: List<T>? = null,
)
