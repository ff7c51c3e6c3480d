package com.brasario.models.common.api

import com.squareup.moshi.JsonClass

/**
 * Envelope of the endpoints that return one object. data is null when the body carries none;
 * callers decide whether that is an error.
 */
@JsonClass(generateAdapter = true)
data class HammerObjectResponse<T>(
    val data: T? = null,
)
