/*
 * Seven required, non-null string fields. JSON decoding fails if any is missing or null.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerSessionResponse(
  val customerId: String,
  val gigyaUID: String,
  val firstName: String,
  val lastName: String,
  val email: String,
  val status: String,
  val phoneNumber: String
)
