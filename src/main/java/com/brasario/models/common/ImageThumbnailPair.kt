/*
 * Parcelable image path paired with an optional thumbnail path.
 */
package com.brasario.models.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageThumbnailPair(
    val path: String,
    val thumbnailPath: String?,
) : Parcelable
