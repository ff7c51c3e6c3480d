package nl.brasario.auctionplatform.features.bids.model

/**
 * The list the bids screen shows: the lots the user is bidding on, or the bids of closed lots.
 */
enum class BidsToggle {
    ACTIVE,
    HISTORIC,
}
