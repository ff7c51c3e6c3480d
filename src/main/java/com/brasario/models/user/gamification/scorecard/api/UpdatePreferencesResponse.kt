package com.brasario.models.user.gamification.scorecard.api

import com.squareup.moshi.JsonClass

/**
 * success is null when the server leaves it out; only true means the preferences were saved.
 */
@JsonClass(generateAdapter = true)
data class UpdatePreferencesResponse(
    val success: Boolean? = null,
)
