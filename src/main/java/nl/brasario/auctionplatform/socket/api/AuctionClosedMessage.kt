package nl.brasario.auctionplatform.socket.api

import app.auction2.Bid2
import app.events.AuctionClosedEvent
import app.events.Lot
import com.squareup.moshi.Json
import customer.LocalizedText

/**
 * The auction of the lot of room "/lot/{lotId}" closed.
 */
internal data class AuctionClosedMessage(
    override val room: String,
    @Json(name = "data")
    val closedLot: ClosedLot
) : SocketMessage() {
    override val event: Any get() = closedLot.toEvent()
}

/**
 * The "data" of an auctionClosed frame; nextLot is the lot that follows it on the same product,
 * present only when hasNextLot.
 */
internal data class ClosedLot(
    val lotId: String,
    val bids: List<Bid2> = emptyList(),
    val customer: LocalizedText? = null,
    val hasNextLot: Boolean = false,
    val allowLaughingSecond: Boolean = false,
    val nextLot: Lot? = null
) {
    fun toEvent() = AuctionClosedEvent(lotId, ArrayList(bids), customer, hasNextLot, allowLaughingSecond, nextLot)
}
