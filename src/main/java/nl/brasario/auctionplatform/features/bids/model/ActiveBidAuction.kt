package nl.brasario.auctionplatform.features.bids.model

import app.auction2.Auction
import app.auction2.Bid2
import customer.LocalizedText

/**
 * A running lot the user bid on, with its bids sorted by ascending price (the highest is last).
 * customer is the winner a closing event names; selectedBid is the amount the user picked in the
 * row and has not placed yet.
 */
data class ActiveBidAuction(
    val auction: Auction,
    val bids: List<Bid2>,
    val customer: LocalizedText? = null,
    val selectedBid: Int? = null,
) {
    /** Set once the lot has closed with a winner. */
    val winningCustomer: LocalizedText?
        get() = customer

    /** The highest bid on the lot, the last of the ascending [bids]. */
    val highestBid: Bid2
        get() = bids.last()
}
