/*
 * Pairs a user with their scorecard as one plain data value.
 */
package scorecard

import com.brasario.models.common.user.User

data class UserScorecard(
    val user: User,
    val scorecard: ScoreCard
)
