package bidding

import app.auction2.AuctionDetail
import com.brasario.models.common.user.User

/**
 * Where a user stands in a lot's bidding, read from its bid history.
 */
object BidStatus {
    /** Whether the highest bid in the history is the user's. False without bids. */
    @JvmStatic
    fun isHighestBidder(auctionDetail: AuctionDetail, user: User): Boolean =
        auctionDetail.bidHistory.maxByOrNull { it.price }?.customer?.customerId == user.customerId

    /** Whether any bid in the history is the user's. */
    @JvmStatic
    fun hasPlacedBid(auctionDetail: AuctionDetail, user: User): Boolean =
        auctionDetail.bidHistory.any { it.customer.customerId == user.customerId }
}
