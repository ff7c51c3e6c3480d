package nl.brasario.auctionplatform.socket.api

import app.events.DuplicateLotEvent
import com.squareup.moshi.Json

/**
 * A new lot of the product of room "/product/{erpProductId}" started.
 */
internal data class DuplicatedLotMessage(
    override val room: String,
    @Json(name = "data")
    val duplicateLot: DuplicateLotEvent
) : SocketMessage() {
    override val event: Any get() = duplicateLot
}
