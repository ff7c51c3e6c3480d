/*
 * Phone lookup payload; countryCode may be null, phoneNumber is required.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneNumberInUseRequest(
    val countryCode: String?,
    val phoneNumber: String,
)
