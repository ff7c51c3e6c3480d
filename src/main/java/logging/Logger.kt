package logging

import timber.log.Timber

/**
 * Short debug lines for failures the app recovers from, such as a failed password reset request.
 */
object Logger {

    /** Writes [messages] on one debug line. */
    @JvmStatic
    fun log(vararg messages: Any?) {
        Timber.d(messages.joinToString(" ") { if (it is Array<*>) it.contentToString() else it.toString() })
    }
}
