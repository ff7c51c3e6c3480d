/*
 * Parcelable SVG image path with an optional content description.
 */
package com.brasario.models.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SvgImage(val path: String, val contentDescription: String?) : Parcelable
