package crash

import com.facebook.FacebookSdk

/**
 * Crash reports are collected and sent only once the Facebook SDK is initialized and may log
 * app events on its own.
 */
object CrashUtility {
    @JvmStatic
    fun shouldSkip(): Boolean = !FacebookSdk.isInitialized() || !FacebookSdk.getAutoLogAppEventsEnabled()
}
