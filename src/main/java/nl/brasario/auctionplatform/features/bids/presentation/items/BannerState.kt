package nl.brasario.auctionplatform.features.bids.presentation.items

/**
 * The banner of an active bid row: whether the lot is still running or has closed, and whether
 * the user's bid is the highest.
 */
enum class BannerState {
    AUCTION_CLOSED_WON,
    AUCTION_CLOSED_LOST,
    AUCTION_RUNNING_WINNING_BID,
    AUCTION_RUNNING_LOSING_BID,
}
