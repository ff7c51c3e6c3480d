/*
 * Holds one required boolean, isEmailInUse, read from JSON.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckEmailResponse(
  val isEmailInUse: Boolean
)
