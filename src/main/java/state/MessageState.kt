package state

/**
 * What a screen shows for data it loads: [MessageLoadingState] while the load runs, then
 * [MessageLoadedState] with the data, or [MessageErrorState] with the failure.
 */
sealed class MessageState<out T>

object MessageLoadingState : MessageState<Nothing>()

data class MessageLoadedState<out T>(val data: T) : MessageState<T>()

data class MessageErrorState(val error: Throwable) : MessageState<Nothing>()

/**
 * The name some screens use for the same states.
 */
typealias MessageViewState<T> = MessageState<T>
