/*
 * Adapts an upstream flow to a downstream collector for one user. With type 0 it turns each
 * auction detail into a bidder state, and with any other type it turns each order event into an
 * order id or null. The downstream collector is cast unchecked to the element type that branch
 * emits, so it must match the chosen type.
 */
package app.flow

import app.auction.OrderId
import app.auction2.AuctionDetail
import app.auction2.hasBidFrom
import app.auction2.isLeadingBidder
import app.events.LaughingSecondOrderEvent
import events.ActionState
import com.brasario.models.common.user.User
import kotlinx.coroutines.flow.FlowCollector
import nl.brasario.auctionplatform.features.auctiondetail.model.BidderState

class BidderStateCollector(val collector: FlowCollector<*>, val user: User, val type: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val detail = value as AuctionDetail

                val bidder = when {
                    // Leading is tested before any bid, so a user who both leads and has bid gets
                    // HIGHEST_BID and never OVERBID.
                    detail.isLeadingBidder(user) -> {
                        ActionState(BidderState.HIGHEST_BID)
                    }
                    detail.hasBidFrom(user) -> {
                        ActionState(BidderState.OVERBID)
                    }
                    else -> {
                        null
                    }
                }

                // Nothing is emitted when the user has not bid at all.
                bidder?.run {
                    (collector as FlowCollector<ActionState<BidderState>>)
                        .emit(bidder)
                }
            }
            else -> {
                val event = value as LaughingSecondOrderEvent

                (collector as FlowCollector<OrderId?>).run {
                    val orderId = if (event.customerId == user.customerId) {
                        OrderId(event.orderId)
                    } else {
                        null
                    }

                    // Unlike type 0, this branch emits for every event and sends null when the
                    // customer ids differ.
                    emit(orderId)
                }
            }
        }
    }
}
