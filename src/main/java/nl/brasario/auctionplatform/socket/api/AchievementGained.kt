package nl.brasario.auctionplatform.socket.api

/**
 * The data of an "achievementGained" frame on the user's gamification room: what was gained, the
 * scorecard after it, and whether the app should show it.
 */
data class AchievementGained(
    val achievement: Achievement,
    val scorecard: Scorecard,
    val display: Display,
) {
    data class Achievement(
        val achievementId: String,
        // "badge" for badges; other types are status steps
        val type: String,
        val achievementName: String,
        val statusCategoryType: String,
        val statusCategory: String,
        val statusCategoryId: String?,
        val isCompleted: Boolean,
        val isCheckoutRequirement: Boolean,
    )

    data class Display(val enabled: Boolean)
}
