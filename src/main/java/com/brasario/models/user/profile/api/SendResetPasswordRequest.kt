/*
 * Holds one required email string, serialized as a single-key JSON object.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendResetPasswordRequest(
        val email: String
)
