/*
 * Holds a user record read by UserJsonAdapter, together with its account Status.
 */
package com.brasario.models.common.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val customerId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val status: Status,
    val phoneNumber: String,
    val gigyaUID: String?,
) {

  @JsonClass(generateAdapter = false)
  enum class Status {
    VERIFIED,
    UNVERIFIED,
    UNVERIFIED_BY_SYSTEM,
    BLOCKED,
    CLOSED,
    FORGOTTEN,
    FRAUD,
    MISUSE,
    UNKNOWN,
  }

  /**
   * Empty name or phone outranks status, so an UNVERIFIED user with an empty phoneNumber gets
   * INCOMPLETE_PROFILE. Every status except UNVERIFIED, BLOCKED included, gives COMPLETE_PROFILE.
   */
  fun computeProfileStatus(): UserProfileStatus {
    return when {
      phoneNumber.isEmpty() || firstName.isEmpty() || lastName.isEmpty() -> UserProfileStatus.INCOMPLETE_PROFILE
      status == Status.UNVERIFIED -> UserProfileStatus.UNVERIFIED
      else -> UserProfileStatus.COMPLETE_PROFILE
    }
  }
}
