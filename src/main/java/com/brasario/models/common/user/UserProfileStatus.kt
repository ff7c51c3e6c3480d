/*
 * The three results that User.computeProfileStatus can return.
 */
package com.brasario.models.common.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserProfileStatus {
  INCOMPLETE_PROFILE,
  UNVERIFIED,
  COMPLETE_PROFILE,
}
