/*
 * Request body carrying the current and new password as required strings.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePasswordRequest(
    val currentPassword: String,
    val newPassword: String
)
