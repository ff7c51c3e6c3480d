/*
 * Immutable snapshot of a lot's latest bid, bidder and expiry.
 */
package app.lotdata

import java.util.Date

data class NewLotData(val lastBid: Int, val lastBidder: String, val expireDate: Date)
