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

    /** The first error about [field] (its code names the field), or null when there is none. */
    fun findError(field: String): Error? = errors?.firstOrNull { it.code == field }

    @JsonClass(generateAdapter = true)
    data class Error(
        val code: String,
        val message: String,
    )
}
