package com.brasario.models.user.gamification.scorecard.api

import com.squareup.moshi.JsonClass

/**
 * The user's scorecard as gamification/scorecard returns it. visible tells whether the wheel can be
 * spun now; statusKey names the user's status and may be null or a key the app doesn't know.
 */
@JsonClass(generateAdapter = true)
data class ScorecardResponse(
    val points: Int,
    val spinTokens: Long,
    val spinCost: Long,
    val visible: Boolean,
    val facts: List<Fact>,
    val rank: Int,
    val level: Int,
    val badges: List<Badge>,
    val enabled: Boolean,
    val statusKey: String?,
) {
    /**
     * One reward goal: progress counts towards goal, and reaching it earns points.
     */
    @JsonClass(generateAdapter = true)
    data class Fact(
        val id: String,
        val title: String,
        val description: String,
        val progress: Int,
        val points: Int,
        val goal: Int,
    )

    /**
     * A badge on the scorecard; isNew is true until the user has seen it achieved.
     */
    @JsonClass(generateAdapter = true)
    data class Badge(
        val id: String,
        val name: String,
        val description: String,
        val imageUrl: String,
        val level: Int,
        val achieved: Boolean,
        val isNew: Boolean,
    )
}
