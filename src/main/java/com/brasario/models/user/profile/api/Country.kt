/*
 * Describes a country by its name, code and iso2, all required strings.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Country(
    val name: String,
    val code: String,
    val iso2: String,
)
