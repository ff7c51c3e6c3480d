/*
 * An AuctionState case that pairs an auction with an AlarmException and prints as Error(...).
 */
package app.auction

import app.auction2.Auction
import nl.brasario.auctionplatform.features.alarm.AlarmException

data class ErrorState(val auction: Auction, val exception: AlarmException) : AuctionState() {
    override fun toString(): String = "Error(auction=$auction, exception=$exception)"
}
