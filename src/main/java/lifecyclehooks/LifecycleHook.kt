package lifecyclehooks

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.socket.rooms.SocketRoomManager

/**
 * Keeps the socket of a SocketRoomManager connected while its lifecycle (the app's process) is
 * started: it connects on start and disconnects on stop. kind 1 is the only kind in use.
 */
class LifecycleHook(private val kind: Int, private val manager: SocketRoomManager) : DefaultLifecycleObserver {

    init {
        require(kind == 1) { "Unknown lifecycle hook kind $kind" }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (!manager.socket.connected()) {
            manager.socket.connect()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        manager.socket.disconnect()
    }
}
