package outcome

/**
 * The end of a call to the backend: [Success] with the call's value, or [Failure] with the
 * server's message when it gave one.
 */
sealed class Outcome

data class Success(val value: Any?) : Outcome()

data class Failure(val message: String?) : Outcome()
