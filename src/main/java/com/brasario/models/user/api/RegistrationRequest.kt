/*
 * Request body for account registration, carrying credentials, name, phone, newsletter consent and
 * a captcha token; two properties use different JSON keys.
 */
package com.brasario.models.user.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationRequest(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    @param:Json(name = "newsletterOptin") val newsletterOption: Boolean,
    @param:Json(name = "recaptcha") val captchaToken: String
)
