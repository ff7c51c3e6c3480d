/*
 * Parcelable country with a display name and two code fields.
 */
package com.brasario.models.common.address

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Country(
    val name: String,
    val code: String,
    val iso: String,
) : Parcelable
