package nl.brasario.auctionplatform.features.bids.model

/**
 * What the bids screens show: the lots the user is bidding on and the user's bids on closed lots.
 */
data class RecentAuctions(
    val active: List<ActiveBidAuction>,
    val historic: List<HistoricBidAuction>,
)
