/*
 * Parcelable video path paired with an optional thumbnail path.
 */
package com.brasario.models.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Video(val thumbnailPath: String?, val path: String) : Parcelable
