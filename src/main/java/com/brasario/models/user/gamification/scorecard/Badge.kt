package com.brasario.models.user.gamification.scorecard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A badge of the gamification programme as the app shows it; Parcelable so it travels as the
 * "badge" argument of the achieved dialog.
 */
@Parcelize
data class Badge(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val level: Int,
    val isAchieved: Boolean,
    val isNew: Boolean,
) : Parcelable
