/*
 * Customer payload in which only customerId is required; the JSON key gigyaUID maps to gigyaUid.
 */
package com.brasario.models.common.user.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Customer(
  val firstName: String? = null,
  val lastName: String? = null,
  @Json(name = "gigyaUID") val gigyaUid: String? = null,
  val customerId: String
)
