package loadstate

/**
 * The outcome of a load: the loaded value, or a failure.
 */
sealed class LoadState<out T>

data class Loaded<out T>(val result: T) : LoadState<T>()

object LoadFailed : LoadState<Nothing>()
