/*
 * Wraps one required, non-null email string for JSON conversion.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckEmailRequest(
  val email: String
)
