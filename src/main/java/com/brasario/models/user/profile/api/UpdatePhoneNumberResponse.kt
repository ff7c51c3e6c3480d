/*
 * Response with phone number, access token and verification id, each possibly null.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePhoneNumberResponse (
    val phoneNumber: String?,
    val phoneAccessToken: String?,
    val phoneVerificationId: String?

)
