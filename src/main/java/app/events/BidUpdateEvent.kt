package app.events

import app.auction2.Bid2

/**
 * A bid has been updated.
 */
internal data class BidUpdateEvent(
    val bid: Bid2
) : AuctionEvent
