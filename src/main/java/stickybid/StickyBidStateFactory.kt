package stickybid

import app.auction2.AuctionDetail
import app.auction2.isLeadingBidder
import com.brasario.models.common.user.User
import time.TimeProvider
import time.TimeUtils

/**
 * The sticky bid bar's state for [detail] as [user] (null when signed out) sees it now: closed
 * before the start, ended once the end time passed (for good once the lot is closed), otherwise
 * open with the last bid, and the user's own bid when they lead.
 */
fun StickyBidState(detail: AuctionDetail, user: User?, timeProvider: TimeProvider): StickyBidState {
    val startTime = detail.startTime
    if (startTime != null && !TimeUtils.isPast(timeProvider, startTime)) {
        return Closed
    }
    if (detail.closed || TimeUtils.isPast(timeProvider, detail.expireTime)) {
        return Ended(detail.closed)
    }
    val bid = detail.maxBidAmount()
    if (user == null) {
        return NotLoggedIn(bid, detail.expireTime)
    }
    val leadingBid = if (detail.bidHistory.isNotEmpty() && detail.isLeadingBidder(user)) bid else null
    return Open(bid, leadingBid, detail.expireTime)
}
