/*
 * Exposes socket rooms as cold flows. Each flow wraps a RoomEventListener that forwards room
 * events into the flow's channel, usually joins a room whose path is built from a customer or
 * product id, and removes the listener when collection stops. connectSocketListener only opens a
 * connection when none is open.
 */
package nl.brasario.auctionplatform.socket

import sockets.RoomEventListener
import app.socket.rooms.SocketRoomManager
import com.brasario.models.common.user.User
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class SocketEventListeners(
    private val socketConnection: SocketRoomManager
) {
    /**
     * Connects the socket unless it is connected already; rooms joined before are joined again
     * once the connection is up.
     */
    fun connectSocketListener() {
        if (!socketConnection.socket.connected()) {
            socketConnection.socket.connect()
        }
    }

    fun events(user: User?, skipJoin: Boolean): Flow<Any> = callbackFlow {
        // trySend does not suspend, so an event the channel cannot accept at once is not
        // delivered.
        val eventListener = RoomEventListener(this::trySend)

        // With no user, or with skipJoin set, the flow completes at once with no elements.
        // awaitClose still runs and removes the listener that was never joined.
        if(user != null && !skipJoin) {
            socketConnection.joinRoom("/gamification/" + user.customerId, eventListener)
        } else {
            close()
        }

        val listener = eventListener

        awaitClose {
            socketConnection.removeListener(listener)
        }
    }

    fun duplicateLotEvents(erpProductId: String): Flow<Any> = callbackFlow {
        val eventListener = RoomEventListener(this::trySend)

        socketConnection.joinRoom("/product/$erpProductId", eventListener)

        val listener = eventListener

        // Besides removing the listener, this flow also leaves its product room on cancellation,
        // using the same path it joined.
        awaitClose {
            val roomName = "/product/$erpProductId"
            socketConnection.leaveRoom(roomName, listener)
            socketConnection.removeListener(listener)
        }
    }

    fun orders(user: User): Flow<Any> = callbackFlow {
        val eventListener = RoomEventListener(this::trySend)

        socketConnection.joinRoom("/customer/" + user.customerId, eventListener)

        val listener = eventListener

        // Only the listener is removed here. The customer room is not left.
        awaitClose {
            socketConnection.removeListener(listener)
        }
    }
}
