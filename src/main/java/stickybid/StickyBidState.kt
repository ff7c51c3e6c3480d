package stickybid

import java.util.Date

/**
 * What the sticky bid bar on the auction detail screen shows; StickyBidComponent.setState draws
 * each case.
 */
sealed interface StickyBidState

/** Bidding is open: [bid] is the last bid, [leadingBid] the user's own leading bid, if any. */
data class Open(val bid: Int, val leadingBid: Int?, val endTime: Date?) : StickyBidState

/** No bids are taken (before the countdown started or after it ran out). */
data object Closed : StickyBidState

/** Bidding is open but the user has to log in first; [bid] is the last bid. */
data class NotLoggedIn(val bid: Int, val endTime: Date?) : StickyBidState

/** The auction is over; [ended] true when it ended for good and the bar falls back to closed. */
data class Ended(val ended: Boolean) : StickyBidState
