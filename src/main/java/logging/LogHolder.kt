package logging

import android.util.Log

/**
 * The app's log. The calls carry no message, so each line is tagged with the calling class and
 * names the calling method and line.
 */
object LogHolder {
    @JvmField
    val logger = AppLog()

    /** The same log as [logger]. */
    @JvmField
    val instance = logger

    /** The same log as [logger]. */
    @JvmField
    val holder = logger
}

class AppLog {

    fun v() = write(Log.VERBOSE)

    fun debug() = write(Log.DEBUG)

    fun logDebug() = write(Log.DEBUG)

    fun log() = write(Log.DEBUG)

    fun logInfo() = write(Log.INFO)

    fun w() = write(Log.WARN)

    fun warn() = write(Log.WARN)

    fun logWarning() = write(Log.WARN)

    fun logError() = write(Log.ERROR)

    fun wtf() = write(Log.ASSERT)

    /** The launcher icon was switched (LauncherIconBroadcastReceiver). */
    fun logIconUpdated() = write(Log.INFO)

    /** The launcher icon check waits while the app is in the foreground. */
    fun logIconCheckPostponed() = write(Log.INFO)

    // Not private: a private call from the companion would add an accessor frame and shift the
    // caller's index.
    internal fun write(priority: Int) {
        // [0] is this method and [1] the level method, so [2] is the caller.
        val caller = Throwable().stackTrace.getOrNull(2)
        val tag = caller?.className?.substringAfterLast('.')?.substringBefore('$') ?: "App"
        val where = if (caller == null) "" else "${caller.methodName}:${caller.lineNumber}"
        Log.println(priority, tag, where)
    }

    companion object {
        /** [log] on [LogHolder.logger], for callers that name the class. */
        fun log() = LogHolder.logger.write(Log.DEBUG)
    }
}
