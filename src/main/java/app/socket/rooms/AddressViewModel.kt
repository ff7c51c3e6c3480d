package app.socket.rooms

import io.socket.emitter.Emitter
import timber.log.Timber

/**
 * Listens to the socket's connection state for SocketRoomManager; state is the event it was
 * registered for: 0 "connect", 1 "disconnect", 2 "reconnecting", 3 "reconnect". The server forgets
 * a connection's rooms, so each connect (the first and every one after a reconnect) joins the
 * rooms that still have listeners again.
 */
class AddressViewModel(private val manager: SocketRoomManager, private val state: Int) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        when (state) {
            0 -> {
                Timber.d("Socket connected")
                manager.rejoinRooms()
            }
            1 -> Timber.d("Socket disconnected: %s", args.firstOrNull())
            2 -> Timber.d("Socket reconnecting, attempt %s", args.firstOrNull())
            3 -> Timber.d("Socket reconnected after %s attempts", args.firstOrNull())
            else -> throw IllegalStateException("Unknown socket state $state")
        }
    }
}
