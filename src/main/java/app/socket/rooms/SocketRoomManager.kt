/*
 * Keeps per-room and per-event lists of result listeners and sends join and leave requests to the
 * socket server as rooms gain their first listener or lose their last. Joining the first room
 * registers a single shared "roomMessage" handler, and leaving the last room removes it.
 * Connection events are wired up in the constructor, and rejoinRooms re-sends a join for every
 * room still tracked.
 */
package app.socket.rooms

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.socket.client.Socket
import lifecyclehooks.LifecycleHook
import nl.brasario.auctionplatform.socket.api.SocketMessage
import crashreporting.CrashReporter
import com.squareup.moshi.internal.Util
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class SocketRoomManager(
    val socket: Socket,
    handler: Handler,
    shared: Moshi,
    lifecycle: LifecycleOwner,
    val crashReporter: CrashReporter
) {
    val handler: Handler = handler
    val adapter: JsonAdapter<SocketMessage> = shared.adapter<SocketMessage>(
        SocketMessage::class.java,
        Util.NO_ANNOTATIONS,
        null
    ).nullSafe()
    /**
     * Concurrent maps with copy-on-write lists let the loops in removeListener run while entries
     * are being removed.
     */
    val eventListeners = ConcurrentHashMap<String, CopyOnWriteArrayList<ResultListener>>()
    val roomListeners = ConcurrentHashMap<String, CopyOnWriteArrayList<ResultListener>>()

    init {
        lifecycle.lifecycle.addObserver(LifecycleHook(1, this))

        // Connection state events.
        socket.on("connect",
            AddressViewModel(this, 0)
        )
        socket.on("disconnect",
            AddressViewModel(this, 1)
        )
        socket.on("connect_error", LocationViewModel())

        socket.on("reconnecting",
            AddressViewModel(this, 2)
        )

        socket.on("reconnect",
            AddressViewModel(this, 3))
    }

    fun joinRoom(room: String, listener: ResultListener) {
        // Read before getOrPut inserts the key, so it tells whether any room was tracked before
        // this call, which decides whether to register the roomMessage handler.
        val hadPreviousRooms = roomListeners.isNotEmpty()
        val roomListeners = roomListeners.getOrPut(room) { CopyOnWriteArrayList() }

        roomListeners.add(listener)
        // A size of 1 means this listener is the room's first, so the server gets one join per
        // room, not one per listener.
        if (roomListeners.size == 1) {
            Timber.d("joinRooms %s", room)
            socket.emit("joinRooms", room)
        }

        if (!hadPreviousRooms) {
            Timber.d("Listening for roomMessage")
            socket.on("roomMessage",
                RegisterUserUseCase(this, handler, adapter, crashReporter, 1)
            )
        }
    }

    fun leaveRoom(room: String, listener: ResultListener) {
        // Taken before removal, so the handler is switched off only on the change from some rooms
        // to none.
        val hadPreviousRooms = roomListeners.isNotEmpty()

        val roomListeners = roomListeners[room]
        // Removing a listener the room never had does nothing.
        if (roomListeners != null && roomListeners.remove(listener) && roomListeners.isEmpty()) {
            this.roomListeners.remove(room)
            Timber.d("leaveRooms %s", room)
            socket.emit("leaveRooms", room)
        }
        if (hadPreviousRooms && this.roomListeners.isEmpty()) {
            Timber.d("Stopped listening for roomMessage")
            socket.off("roomMessage")
        }
    }

    fun removeListener(listener: ResultListener) {
        var iterator = eventListeners.asIterable().iterator()
        while (iterator.hasNext()) {
            val key = iterator.next().key
            val value = eventListeners[key]
            if (value != null) {
                // An event whose last listener is gone loses its key and its whole socket
                // subscription.
                if (value.remove(listener) && value.isEmpty()) {
                    eventListeners.remove(key)
                    socket.off(key)
                }
            }
        }

        iterator = roomListeners.asIterable().iterator()
        while (iterator.hasNext()) {
            val room = iterator.next().key
            // leaveRoom ignores rooms this listener never joined, and the map's iterator tolerates
            // the removals it makes.
            leaveRoom(room, listener)
        }
    }

    fun rejoinRooms() {
        // Copying the keys gives the loop a fixed snapshot of the rooms.
        val rooms = roomListeners.keys.toList()
        if (rooms.isEmpty()) return
        Timber.d("Rejoining rooms %s", rooms.toString())

        for (key in rooms) {
            socket.emit("joinRooms", key)
        }
    }

}
