package bidding

/**
 * Receives the bid panel's buttons: a bid of the tapped amount, or clearing the maximum bid.
 */
interface BidEventListener {
    fun onPlaceBid(bid: Int)

    /** The clear-maximum button was tapped; a screen without a maximum bid ignores it. */
    fun onClearMaximumBid() {}
}
