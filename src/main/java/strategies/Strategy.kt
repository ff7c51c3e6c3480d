package strategies

/**
 * Decides which frames of a stack trace are kept when a throwable is recorded.
 */
interface Strategy {
    fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
