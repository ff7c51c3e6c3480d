package nl.brasario.auctionplatform.socket

import app.events.AuctionEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import rooms.SocketEventListener
import app.socket.rooms.SocketRoomManager

class AuctionSocketListener(private val socket: SocketRoomManager) {

    /**
     * The lot rooms that have listeners at this moment.
     */
    val currentListeners: List<String>
        get() = socket.roomListeners.keys.filter { it.startsWith("/lot/") }

    /**
     * Connects the socket unless it is connected already and asks again to join the given rooms;
     * joining a room twice leaves one membership.
     */
    fun connectSocket(rooms: Collection<String>) {
        if (!socket.socket.connected()) {
            socket.socket.connect()
        }
        rooms.forEach { socket.socket.emit("joinRooms", it) }
    }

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
