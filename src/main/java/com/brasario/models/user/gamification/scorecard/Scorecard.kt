package com.brasario.models.user.gamification.scorecard

/**
 * Names shared by the scorecard models.
 */
object Scorecard {
    /**
     * The user's standing, sent as a status key; a key without an entry reads as [NONE].
     */
    enum class Status(val key: String?) {
        NONE(null),
        CHAMPION("champion"),
    }
}
