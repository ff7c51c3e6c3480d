/*
 * Magic-login request whose three fields are optional and default to null.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendMagicLoginRequest(
    val email: String? = null,
    val tokenizedEmail: String? = null,
    val backUrl: String? = null
)
