/*
 * Holds a single automaticAlarmEnabled flag that defaults to false.
 */
package com.brasario.models.user.alarm

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlarmSettings(
  val automaticAlarmEnabled: Boolean = false
)
