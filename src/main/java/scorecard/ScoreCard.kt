package scorecard

import com.brasario.models.user.gamification.scorecard.Badge
import com.brasario.models.user.gamification.scorecard.Scorecard

/**
 * The user's gamification scorecard: points, the spin tokens against the cost of a spin, the
 * facts that earn points, rank and level, badges, whether the programme is on for the user, and
 * the standing.
 */
data class ScoreCard(
    val points: Int,
    val spinTokens: Long,
    val spinCost: Long,
    val spinAvailable: Boolean,
    val facts: List<Fact>,
    val rank: Int,
    val level: Int,
    val badges: List<Badge>,
    val enabled: Boolean,
    val status: Scorecard.Status,
)
