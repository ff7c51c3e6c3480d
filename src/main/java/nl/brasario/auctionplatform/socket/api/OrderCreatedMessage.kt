package nl.brasario.auctionplatform.socket.api

import app.events.CreatedOrderEvent
import com.squareup.moshi.Json

/**
 * An order was created for the customer of room "/customer/{customerId}".
 */
internal data class OrderCreatedMessage(
    override val room: String,
    @Json(name = "data")
    val order: CreatedOrderEvent
) : SocketMessage() {
    override val event: Any get() = order
}
