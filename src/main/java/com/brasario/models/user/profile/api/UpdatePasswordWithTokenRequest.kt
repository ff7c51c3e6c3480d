/*
 * Request body with a new password and an access token, both required.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePasswordWithTokenRequest(
    val newPassword: String,
    val accessToken: String
)
