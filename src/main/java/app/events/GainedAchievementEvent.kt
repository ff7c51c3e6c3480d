package app.events

/**
 * This type does not implement AuctionEvent, unlike the auction events.
 */
internal data class GainedAchievementEvent(
        val id: String,
        val name: String,
        val description: String,
        val points: Int,
        val seen: Boolean,
        val achieved: Boolean,
        val statusBalance: Int,
        val animation: String
) {
    /** The achievement's id, as the achieved dialog keys its badges. */
    val achievementId: String get() = id
}
