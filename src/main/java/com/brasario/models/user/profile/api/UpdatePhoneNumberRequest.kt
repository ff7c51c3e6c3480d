/*
 * Request to change the phone number; checkInUse defaults to true when omitted.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePhoneNumberRequest (
    val newPhoneNumber: String,
    val checkInUse: Boolean = true

)
