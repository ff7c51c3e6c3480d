/*
 * Holds two required strings, email and emailUnverified, read from JSON.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateEmailResponse(
        val email: String,
        val emailUnverified: String
)
