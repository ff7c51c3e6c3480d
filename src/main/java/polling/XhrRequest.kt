package polling

import io.socket.engineio.client.Transport
import io.socket.engineio.client.transports.PollingXHR

/**
 * The polling transport that sends each payload as an HTTP POST through engine.io's XHR polling.
 */
class XhrRequest(options: Transport.Options) : PollingXHR(options), PollingTransport {

    fun send(data: ByteArray, callback: PollingCallback) = doWrite(data, callback)

    fun send(data: String, callback: PollingCallback) = doWrite(data, callback)
}
