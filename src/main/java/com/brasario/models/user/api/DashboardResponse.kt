/*
 * Wraps a required dashboard object holding two counts and two lists of lot id strings.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardResponse(
  val dashboard: Dashboard
) {
  @JsonClass(generateAdapter = true)
  data class Dashboard(
    val ordersToPay: Int,
    val overbidLotIds: List<String>,
    val activeLotIds: List<String>,
    val bidsCount: Int
  )
}
