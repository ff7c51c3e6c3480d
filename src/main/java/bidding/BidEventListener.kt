package bidding

/**
 * Receives the bid panel's bid buttons: a bid of the tapped amount.
 */
interface BidEventListener {
    fun onPlaceBid(bid: Int)
}
