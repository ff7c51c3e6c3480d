/*
 * Loads the user's badges from a lazily obtained API service and copies each one into a Badge
 * model. It also sends the ids of badges to mark as seen back to that service.
 */
package nl.brasario.auctionplatform.features.gamification.badges.repository

import com.brasario.models.user.gamification.scorecard.Badge
import com.brasario.models.user.gamification.scorecard.api.MarkAsSeenRequest
import nl.brasario.auctionplatform.features.gamification.badges.BadgesApiService

class BadgesRepository(
    private val apiProvider: Lazy<BadgesApiService>
) {
    suspend fun getBadges(): List<Badge> {
        val response = apiProvider.value.getBadges()
        // A response without data throws IllegalStateException, which getBadges does not catch.
        // The seventh Badge argument below is the negation of isSeen, so an unseen badge passes
        // true.
        val badges = response.data ?: throw IllegalStateException("Expected data was null")
        // Map the API response badges to the domain model
        return badges.map { badge ->
            Badge(
                badge.id,
                badge.title,
                badge.description,
                badge.imageUrl,
                badge.points,
                badge.isUnlocked,
                !badge.isSeen
            )
        }
    }

    suspend fun markAsSeen(ids: ArrayList<String>) {
        apiProvider.value.markAsSeen(MarkAsSeenRequest(ids))
    }
}
