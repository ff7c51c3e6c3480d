package bidding

/**
 * Receives the bid panel's buttons: a bid of the tapped amount, or clearing the maximum bid.
 */
interface BidEventListener {
    fun onPlaceBid(bid: Int)

    /** The clear-maximum button was tapped; a screen without a maximum bid ignores it. */
    fun onClearMaximumBid() {}

    /** A fast-bid button was tapped with one-click bidding on: its amount is bid at once. */
    fun onOneClickBid(bid: Int) = onPlaceBid(bid)

    /** A fast-bid button filled in its amount (one-click bidding off). */
    fun onFastBidUsed() {}
}
