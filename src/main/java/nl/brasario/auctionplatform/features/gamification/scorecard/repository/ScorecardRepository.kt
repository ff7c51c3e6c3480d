package nl.brasario.auctionplatform.features.gamification.scorecard.repository

import com.brasario.models.common.api.cdnImage
import com.brasario.models.user.gamification.scorecard.Badge
import com.brasario.models.user.gamification.scorecard.Scorecard.Status
import com.brasario.models.user.gamification.scorecard.api.UpdatePreferencesRequest
import app.holder.TypedHolder
import nl.brasario.auctionplatform.features.gamification.scorecard.ScorecardApiService
import scorecard.Fact
import scorecard.PrizeBanner
import scorecard.ScoreCard

/**
 * The holder's value is cast to ScorecardApiService on every call; any other type throws
 * ClassCastException.
 */
class ScorecardRepository(private val scorecardApiService: TypedHolder) {

    /**
     * A response with null data throws instead of returning a partial card.
     */
    suspend fun getScoreCard(): ScoreCard = ((scorecardApiService.value as ScorecardApiService).getScoreCard()
        .data ?: throw IllegalStateException("Expected data was null"))
        .let { card ->
            with(card) {
                // spinAvailable is taken from the API's visible flag. A statusKey matching no
                // Status entry falls back to Status.NONE.
                ScoreCard(
                    points = points,
                    spinTokens = spinTokens,
                    spinCost = spinCost,
                    spinAvailable = visible,
                    facts = facts.map { Fact(it.progress, it.points, it.goal, it.id, it.title, it.description) },
                    rank = rank,
                    level = level,
                    badges = badges.map {
                        Badge(it.id, it.name, it.description, it.imageUrl, it.level, it.achieved, it.isNew)
                    },
                    enabled = enabled,
                    status = Status.entries.firstOrNull { it.key == statusKey } ?: Status.NONE
                )
            }
        }

    /**
     * Null data gives an empty list, not an error.
     */
    suspend fun getPrizeBanners(): List<PrizeBanner> = (scorecardApiService.value as ScorecardApiService).getPrizeBanners()
        .data
        .orEmpty()
        .map { PrizeBanner(it.title, it.image.cdnImage) }

    /**
     * This is false whenever data or success is null.
     */
    suspend fun updatePreferences(request: UpdatePreferencesRequest): Boolean =
        (scorecardApiService.value as ScorecardApiService).updatePreferences(request).data?.success == true
}
