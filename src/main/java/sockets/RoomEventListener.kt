package sockets

import app.socket.rooms.ResultListener
import events.FavoriteEvent
import nl.brasario.auctionplatform.socket.api.SocketMessage

/**
 * Hands everything a joined room tells to send: for each message the event it carries (an order,
 * an achievement, a duplicate lot, ...).
 */
class RoomEventListener(private val send: (Any) -> Any?) : ResultListener {

    override fun onToggled(productIdentifier: String, isResultMode: Boolean) {
        send(FavoriteEvent(removed = !isResultMode, lotId = productIdentifier))
    }

    override fun onResult(data: SocketMessage) {
        send(data.event)
    }
}
