/*
 * Address update request; countryIso is sent and read under the JSON key countryCode.
 */
package com.brasario.models.user.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAddressRequest(
    val street: String,
    val houseNumber: String,
    val city: String,
    val postalCode: String,
    @param:Json(name = "countryCode") val countryIso: String
)
