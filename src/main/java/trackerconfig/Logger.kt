package trackerconfig

import com.tealium.core.LogLevel

/**
 * How much the analytics library logs. The tracker sets it when it creates its instance; null
 * until then.
 */
object Logger {
    @Volatile
    var logLevel: LogLevel? = null
}
