package app.socket.rooms

import android.os.Handler
import com.squareup.moshi.JsonAdapter
import crashreporting.CrashReporter
import io.socket.emitter.Emitter
import nl.brasario.auctionplatform.socket.api.SocketMessage

/**
 * Listens to the socket's "roomMessage" for SocketRoomManager (type 1, the only one it registers).
 * The frame is decoded with adapter; a frame of an unknown type decodes to null and is dropped, a
 * malformed one is reported. The message goes on handler's thread to the listeners of its room, or
 * to the listeners of every joined room when it names none.
 */
class RegisterUserUseCase(
    private val manager: SocketRoomManager,
    private val handler: Handler,
    private val adapter: JsonAdapter<SocketMessage>,
    private val crashReporter: CrashReporter,
    private val type: Int
) : Emitter.Listener {

    init {
        require(type == 1) { "Unknown socket listener type $type" }
    }

    override fun call(vararg args: Any?) {
        val frame = args.firstOrNull() ?: return
        val message = try {
            adapter.fromJson(frame.toString())
        } catch (e: Exception) {
            crashReporter.report(e)
            null
        } ?: return

        val room = message.room
        val listeners = if (room != null) {
            manager.roomListeners[room]?.toList().orEmpty()
        } else {
            manager.roomListeners.values.flatten().distinct()
        }
        if (listeners.isEmpty()) return
        handler.post {
            listeners.forEach { it.onResult(message) }
        }
    }
}
