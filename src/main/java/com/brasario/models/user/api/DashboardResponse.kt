package com.brasario.models.user.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardResponse(
  val dashboard: Dashboard
) {
  /**
   * The lists are typed List<*>, so this class fixes no element type.
   */
  @JsonClass(generateAdapter = true)
  data class Dashboard(
    val ordersToPay: Int,
    val overbidLotIds: List<*>,
    val activeLotIds: List<*>,
    val bidsCount: Int
  )
}
