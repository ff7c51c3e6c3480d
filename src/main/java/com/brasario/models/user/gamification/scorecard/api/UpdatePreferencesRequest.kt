package com.brasario.models.user.gamification.scorecard.api

import com.squareup.moshi.JsonClass

/**
 * Body of gamification/update-preferences: whether the user takes part in gamification.
 */
@JsonClass(generateAdapter = true)
data class UpdatePreferencesRequest(
    val gamificationEnabled: Boolean,
)
