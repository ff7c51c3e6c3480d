/*
 * Holds a lot, its two highest bids and the signed-in user, and derives from them a notification
 * id and the user's bidding state.
 */
package nl.brasario.auctionplatform.features.activebid.model

import app.auction2.Auction
import app.auction2.Bid2
import com.brasario.models.common.user.User

data class ActiveBidAuction(
    val auction: Auction,
    val categoryId: String?,
    val previousBid: Bid2?,
    val currentBid: Bid2,
    val currentUser: User,
) {
    /**
     * A numeric auction id is used as is, so "1234" gives 1234; other ids fall back to their
     * hashCode.
     */
    val notificationId: Int
        get() = auction.id.toIntOrNull() ?: auction.id.hashCode()
    /**
     * False only when the user placed the previous bid and also holds the current one.
     */
    val canBid: Boolean
        get() = previousBid?.customer?.customerId != currentUser.customerId || !isHighestBidder()
    val wasJustOverBid: Boolean
        get() = !isHighestBidder() && previousBid?.customer?.customerId == currentUser.customerId

    fun isHighestBidder(): Boolean = this.currentBid.customer.customerId == currentUser.customerId
}
