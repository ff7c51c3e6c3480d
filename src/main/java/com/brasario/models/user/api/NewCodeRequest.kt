/*
 * Request payload pairing a customerId with a phoneNumber.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewCodeRequest(
    val customerId: String,
    val phoneNumber: String,
)
