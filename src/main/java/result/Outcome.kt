package result

/**
 * The end of a call whose failure the caller shows: [Success] with the call's data, or [Failure]
 * with what went wrong.
 */
sealed class Outcome<out T> {
    data class Success<out T>(val data: T) : Outcome<T>()

    data class Failure(val error: Throwable) : Outcome<Nothing>()
}
