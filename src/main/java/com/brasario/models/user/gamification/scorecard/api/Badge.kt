package com.brasario.models.user.gamification.scorecard.api

import com.squareup.moshi.JsonClass

/**
 * One badge of gamification/badges: isUnlocked once achieved, isSeen once the user was shown it.
 */
@JsonClass(generateAdapter = true)
data class Badge(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val points: Int,
    val isUnlocked: Boolean,
    val isSeen: Boolean,
)
