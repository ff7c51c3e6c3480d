/*
 * Maps scorecard API responses to app models and reaches the service through a Lazy, so the
 * service is built only on first use. Each method handles a missing data field in its own way: the
 * scorecard throws, the banners become an empty list, and a preference update reports false.
 */
package nl.brasario.auctionplatform.features.gamification.scorecard.repository

import com.brasario.models.common.api.toCdnImage
import com.brasario.models.user.gamification.scorecard.Badge
import com.brasario.models.user.gamification.scorecard.Scorecard.Status
import com.brasario.models.user.gamification.scorecard.api.UpdatePreferencesRequest
import nl.brasario.auctionplatform.features.gamification.scorecard.ScorecardApiService
import scorecard.Fact
import scorecard.PrizeBanner
import scorecard.ScoreCard

/**
 * The service is created on the first call.
 */
class ScorecardRepository(private val scorecardApiService: Lazy<ScorecardApiService>) {

    /**
     * The IllegalStateException leaves this suspend call and reaches the caller.
     */
    suspend fun getScoreCard(): ScoreCard = (scorecardApiService.value.getScoreCard()
        .data ?: throw IllegalStateException("Expected data was null"))
        .let { card ->
            with(card) {
                // spinAvailable comes from the response's visible flag, and a statusKey that
                // matches no Status entry falls back to Status.NONE.
                ScoreCard(
                    points = points,
                    spinTokens = spinTokens,
                    spinCost = spinCost,
                    spinAvailable = visible,
                    facts = facts.map { Fact(it.title, it.description, it.id, it.progress, it.points, it.goal) },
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
     * Each banner's image goes through toCdnImage.
     */
    suspend fun getPrizeBanners(): List<PrizeBanner> = scorecardApiService.value.getPrizeBanners()
        .data
        .orEmpty()
        .map { PrizeBanner(it.title, it.image.toCdnImage()) }

    /**
     * success must be exactly true; a false or missing value both give false.
     */
    suspend fun updatePreferences(request: UpdatePreferencesRequest): Boolean =
        scorecardApiService.value.updatePreferences(request).data?.success == true
}
