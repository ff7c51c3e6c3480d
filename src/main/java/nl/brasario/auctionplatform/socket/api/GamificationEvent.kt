package nl.brasario.auctionplatform.socket.api

import app.events.GainedAchievementEvent
import com.squareup.moshi.Json

/**
 * The customer of room "/gamification/{customerId}" gained an achievement.
 */
internal data class GamificationEvent(
    override val room: String,
    @Json(name = "data")
    val achievement: GainedAchievementEvent
) : SocketMessage() {
    override val event: Any get() = achievement
}
