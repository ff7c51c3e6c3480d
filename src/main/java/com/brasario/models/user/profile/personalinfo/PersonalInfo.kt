/*
 * Parcelable holder of a user's first and last name plus an optional gender and birth date.
 */
package com.brasario.models.user.profile.personalinfo

import android.os.Parcelable
import com.brasario.models.user.profile.Gender
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class PersonalInfo(
	val firstName: String,
	val lastName: String,
	val gender: Gender?,
	val birthDate: Date?
): Parcelable
