/*
 * Chooses the sticky bid bar state from a loaded auction result and the user. Without a user it
 * shows the overall highest bid. With a user and an unexpired auction it also shows that user's
 * own highest bid. Any other case gives a closed state for a Closed result, and otherwise no
 * sticky bid.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.sticky.ClosedState
import app.sticky.HighestBidState
import app.sticky.StickyBidNone
import app.sticky.UserBidState
import time.TimeUtils
import com.brasario.models.common.user.User
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult

fun SingleAuctionDetailViewModel.combineStickyBid(
    result: PartialUIState<AuctionDetailResult>,
    user: User?,
) = if (user == null && result is PartialUIState.LoadedWithResult<AuctionDetailResult>) {
    val auction = result.result.getAuctionDetail()
    // An empty bid history gives 0, and bids of 10 and 25 give 25.
    val highestBidOverall = auction.bidHistory.maxOfOrNull { bid -> bid.price } ?: 0

    HighestBidState(
        highestBidOverall = highestBidOverall,
        expireTime = auction.expireTime
    )
} else if (user != null && result is PartialUIState.LoadedWithResult<AuctionDetailResult>) {
    val auction = result.result.getAuctionDetail()
    // Expiry is checked against timeProvider, and a past expireTime falls through to the fallback
    // below.
    auction.takeIf { detail -> !TimeUtils.isPast(timeProvider, detail.expireTime) }?.let { nonExpiredAuction ->
        val highestBidOverall = auction.bidHistory.maxOfOrNull { bid -> bid.price } ?: 0
        // Null when this user has placed no bids, unlike the overall value, which defaults to 0.
        val userHighestBid =
            auction.bidHistory.filter { it.customer.customerId == user.customerId }
                .maxOfOrNull { bid -> bid.price }

        UserBidState(
            highestBidOverall = highestBidOverall,
            expireTime = nonExpiredAuction.expireTime,
            userLotHighestBid = userHighestBid
        )
    } ?: run {
        // Reached when the auction has expired, and a Closed result keeps its hasNextLot flag.
        when (result) {
            is PartialUIState.LoadedWithResult<AuctionDetailResult> -> when (result.result) {
                is AuctionDetailResult.Closed -> {
                    ClosedState(hasNextLot = (result.result as AuctionDetailResult.Closed).hasNextLot)
                }
                else -> {
                    StickyBidNone
                }
            }
            else -> {
                StickyBidNone
            }
        }
    }
} else when (result) {
    is PartialUIState.LoadedWithResult<AuctionDetailResult> -> when (result.result) {
        is AuctionDetailResult.Closed -> {
            ClosedState(hasNextLot = (result.result as AuctionDetailResult.Closed).hasNextLot)
        }
        else -> {
            StickyBidNone
        }
    }
    else -> {
        // Any result that has not loaded ends here, whether or not a user is present.
        StickyBidNone
    }
}
