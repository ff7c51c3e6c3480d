/*
 * Request body that sends a customer's phone number with its verification code.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPhoneRequest(
    val customerId: String,
    val phoneNumber: String,
    val code: Int
)
