package com.brasario.models.user.gamification.scorecard.api

import com.squareup.moshi.JsonClass

/**
 * Body of gamification/badges/mark-multiple-as-seen: the ids of the badges the user has seen.
 */
@JsonClass(generateAdapter = true)
data class MarkAsSeenRequest(
    val ids: List<String>,
)
