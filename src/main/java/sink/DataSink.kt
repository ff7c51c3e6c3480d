package sink

import java.io.Serializable

/**
 * Receives one encoded message: a String or a ByteArray.
 */
interface DataSink {
    fun write(message: Serializable?)
}
