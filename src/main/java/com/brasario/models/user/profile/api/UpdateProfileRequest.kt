/*
 * Profile update request: required first and last names, optional gender and date of birth.
 */
package com.brasario.models.user.profile.api

import com.brasario.models.user.profile.Gender
import java.util.Date
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileRequest(
    val firstName: String,
    val lastName: String,
    val gender: Gender?,
    val dateOfBirth: Date?
)
