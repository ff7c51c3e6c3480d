package nl.brasario.auctionplatform.socket.api

import app.events.BidUpdateEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A bid was placed on the lot of room "/lot/{lotId}".
 */
@JsonClass(generateAdapter = true)
data class PlacedBidMessage(
    override val room: String,
    @Json(name = "data")
    val placedBid: PlacedBid
) : SocketMessage() {
    override val event: Any get() = BidUpdateEvent(placedBid)
}
