package app.socket.rooms

import io.socket.emitter.Emitter
import timber.log.Timber

/**
 * Listens to the socket's "connect_error"; the client keeps retrying, so the error is only logged.
 */
class LocationViewModel : Emitter.Listener {

    override fun call(vararg args: Any?) {
        val error = args.firstOrNull()
        if (error is Throwable) {
            Timber.w(error, "Socket connect error")
        } else {
            Timber.w("Socket connect error: %s", error)
        }
    }
}
