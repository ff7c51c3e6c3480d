package checks

/**
 * Argument checks that fail with the caller's message.
 */
object Arguments {
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
