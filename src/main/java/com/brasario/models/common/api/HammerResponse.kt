package com.brasario.models.common.api

import com.squareup.moshi.JsonClass

/**
 * Envelope without payload, and the shape of an error body: errors lists what the backend refused,
 * each with a code such as "ErrorFavoritesLimitReached" and a message for the user.
 */
@JsonClass(generateAdapter = true)
data class HammerResponse(
    val errors: List<Error>? = null,
) {

    @JsonClass(generateAdapter = true)
    data class Error(
        val code: String,
        val message: String,
    )
}
