package nl.brasario.auctionplatform.socket.api

import app.events.LaughingSecondOrderEvent
import com.squareup.moshi.Json

/**
 * A laughing second order was created on the lot of the room.
 */
internal data class LaughingSecondMessage(
    override val room: String,
    @Json(name = "data")
    val order: LaughingSecondOrderEvent
) : SocketMessage() {
    override val event: Any get() = order
}
