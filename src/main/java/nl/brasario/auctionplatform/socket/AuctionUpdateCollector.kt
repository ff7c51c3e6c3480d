/*
 * Routes socket auction events into state updates. Each event type picks a handler that receives
 * the event and the state currently held in latestState. The result goes to emitUpdate together
 * with latestBid, updateState and the downstream collector. The Ref holders are shared with
 * whoever constructed this collector, so state survives from one emit call to the next.
 */
package nl.brasario.auctionplatform.socket

import app.events.AuctionClosedEvent
import app.events.AuctionEvent
import events.AuctionStatusEvent
import app.events.BidUpdateEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import timber.log.Timber

// Hands each socket event to its handler and passes the resulting state on downstream.
class AuctionUpdateCollector(
    private val handleAuctionClosed: suspend (AuctionClosedEvent, AuctionState?) -> AuctionState?,
    private val latestState: Ref.ObjectRef<AuctionState?>,
    private val onBidUpdate: (BidUpdateEvent, AuctionState?) -> AuctionState?,
    private val combineState: (Boolean, String, AuctionState?) -> AuctionState?,
    private val latestBid: Ref.ObjectRef<Any?>,
    private val updateState: ((AuctionState?) -> Any?)?,
    private val downstream: FlowCollector<AuctionState?>
) : FlowCollector<AuctionEvent> {
    override suspend fun emit(value: AuctionEvent) {
        // Events of any other type are dropped without a log line or an emission.
        when (value) {
            is AuctionClosedEvent -> {
                Timber.w("Auction closed: ${value.lotId}")
                val nextState = handleAuctionClosed(value, latestState.element)
                // A closed event whose handler returns null emits nothing, so downstream keeps its
                // last state. Bid and status results, by contrast, are emitted even when null.
                if (nextState != null) {
                    emitUpdate(latestState, latestBid, updateState, downstream, nextState)
                }
            }
            is BidUpdateEvent -> {
                Timber.w("Auction ${value.bid} updated")
                val nextState = onBidUpdate(value, latestState.element)
                emitUpdate(latestState, latestBid, updateState, downstream, nextState)
            }
            is AuctionStatusEvent -> {
                Timber.w("Auction ${value.allowed} status changed")
                // The status event's allowed flag and message fill the Boolean and String slots of
                // combineState.
                val nextState = combineState(value.allowed, value.message, latestState.element)
                emitUpdate(latestState, latestBid, updateState, downstream, nextState)
            }
            else -> {}
        }
    }
}
