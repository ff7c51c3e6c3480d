/*
 * Lookup result: a required in-use flag plus two optional email strings.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneNumberInUseResponse(
    val isPhoneNumberInUse: Boolean,
    val maskedEmail: String?,
    val tokenizedEmail: String?,
)
