package polling

import io.socket.engineio.client.transports.Polling
import java.util.logging.Logger

/**
 * The socket's long-polling transport, written to in turns of one encoded payload.
 */
interface PollingTransport {
    companion object {
        /** The logger of engine.io's polling transport, so its messages appear under one name. */
        @JvmField
        val logger: Logger = Logger.getLogger(Polling::class.java.name)
    }
}
