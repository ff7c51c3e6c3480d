package rooms

import app.events.AuctionEvent
import app.socket.rooms.ResultListener
import events.FavoriteEvent
import kotlinx.coroutines.channels.SendChannel
import nl.brasario.auctionplatform.socket.api.SocketMessage

/**
 * Passes what the joined lot rooms tell into an AuctionEvent channel; messages that are no auction
 * event (time sync, orders, ...) are skipped. trySend never suspends, so events that arrive while
 * the channel's buffer is full are dropped.
 */
class SocketEventListener(private val channel: SendChannel<AuctionEvent>) : ResultListener {

    override fun onToggled(productIdentifier: String, isResultMode: Boolean) {
        channel.trySend(FavoriteEvent(removed = !isResultMode, lotId = productIdentifier))
    }

    override fun onResult(data: SocketMessage) {
        val event = data.event
        if (event is AuctionEvent) {
            channel.trySend(event)
        }
    }
}
