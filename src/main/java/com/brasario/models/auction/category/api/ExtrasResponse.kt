/*
 * Models a JSON object whose single field, themeOverride, may be absent or null.
 */
package com.brasario.models.auction.category.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtrasResponse(
  val themeOverride: String?
)
