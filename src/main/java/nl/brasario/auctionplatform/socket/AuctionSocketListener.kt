package nl.brasario.auctionplatform.socket

import app.events.AuctionEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import rooms.SocketEventListener
import app.socket.rooms.SocketRoomManager

class AuctionSocketListener(private val socket: SocketRoomManager) {

    fun auctionEvents(lotIds: Collection<String>): Flow<AuctionEvent> = callbackFlow {
        val listener = SocketEventListener(this)

        // Duplicate ids collapse so each lot room is joined once; an empty collection joins
        // nothing.
        val uniqueLotIds = lotIds.toSet()
        if (uniqueLotIds.isNotEmpty()) {
            uniqueLotIds.forEach { socket.joinRoom("/lot/$it", listener) }
        }

        // Cancelling the collector detaches the listener.
        awaitClose { socket.removeListener(listener) }
    }
}
