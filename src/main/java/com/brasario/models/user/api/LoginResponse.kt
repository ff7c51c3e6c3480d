/*
 * Login result holding a session id, a CustomerSessionResponse and the SocialLoginFlow used.
 */
package com.brasario.models.user.api

import com.brasario.models.user.SocialLoginFlow
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    val frontendSessionId: String,
    val userSession: CustomerSessionResponse,
    val usedFlow: SocialLoginFlow,
)
