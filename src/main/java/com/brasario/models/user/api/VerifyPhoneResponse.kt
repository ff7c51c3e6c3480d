/*
 * Server's verdict on a phone verification attempt, as three flags.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPhoneResponse(
    val result: Boolean,
    val isBlocked: Boolean,
    val resendMessage: Boolean
)
