package nextlot

/**
 * What the closed lot's next-lot button shows: its plain text, or the seconds left before the
 * next lot opens by itself.
 */
sealed interface LotState

/** No countdown runs. */
object LotStateIdle : LotState

/** The next lot opens in [secondsLeft] seconds unless the countdown is cancelled. */
data class LotStateCountdown(val secondsLeft: Int) : LotState
