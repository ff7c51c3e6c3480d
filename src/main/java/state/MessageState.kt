package state

/**
 * What a screen shows for data it loads: [MessageLoadingState] while the load runs, then
 * [MessageLoadedState] with the data, or [MessageErrorState] with the failure.
 */
sealed class MessageState<out T> {
    /** Maps the loaded data and passes the other states on unchanged. */
    fun <R> map(transform: (T) -> R): MessageState<R> = when (this) {
        is MessageLoadedState -> MessageLoadedState(transform(data))
        is MessageErrorState -> this
        MessageLoadingState -> MessageLoadingState
    }
}

object MessageLoadingState : MessageState<Nothing>()

data class MessageLoadedState<out T>(val data: T) : MessageState<T>()

data class MessageErrorState(val error: Throwable) : MessageState<Nothing>()

/**
 * The name some screens use for the same states.
 */
typealias MessageViewState<T> = MessageState<T>
