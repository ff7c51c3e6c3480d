package nl.brasario.auctionplatform.features.auctiondetail.usecase

/**
 * Where a bid was placed, as the bid events report it: [id] is the entry's name in lower case.
 */
enum class PlaceBidSource {
    AUCTION_DETAIL,
    FAST_BID,
    STICKY_BID,
    RECENT,
    ACTIVE_BIDS,
    NOTIFICATION_CENTER;

    val id: String
        get() = name.lowercase()
}
