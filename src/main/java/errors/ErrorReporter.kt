package errors

/**
 * An activity that reports the navigation errors it catches to the crash reporter.
 */
interface ErrorReporter {
    fun reportError(error: IllegalArgumentException)
}
