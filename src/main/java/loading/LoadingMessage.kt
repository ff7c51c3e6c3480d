package loading

import state.MessageLoadedState
import state.MessageState

/**
 * The names the bids screens use for the load states of [MessageState].
 */
typealias LoadingMessage<T> = MessageState<T>

typealias LoadedState<T> = MessageLoadedState<T>
