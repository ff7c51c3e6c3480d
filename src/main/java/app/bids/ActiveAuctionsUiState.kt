package app.bids

import com.brasario.models.common.user.User
import nl.brasario.auctionplatform.features.bids.model.ActiveBidAuction

/**
 * The active bids list of the signed-in [user]: the lots the user is bidding on, each with whether
 * the user holds its highest bid. [user] is null while nobody is signed in, and then no bid counts
 * as the user's.
 */
data class ActiveAuctionsUiState(
    val user: User?,
    val active: List<ActiveBidAuction>,
) {
    /** The rows of the list, in the order of [active]. */
    val auctions: List<ActiveBidRow>
        get() = active.map { auction ->
            ActiveBidRow(auction, user != null && auction.highestBid.customer.customerId == user.customerId)
        }

    /** True when the user bids on no running lot. */
    val isEmpty: Boolean
        get() = active.isEmpty()
}

/** One row of the active bids list: [isUserHighestBid] when the highest bid is the user's. */
data class ActiveBidRow(
    val auction: ActiveBidAuction,
    val isUserHighestBid: Boolean,
)
