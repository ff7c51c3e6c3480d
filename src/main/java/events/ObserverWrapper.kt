package events

import androidx.lifecycle.Observer

/**
 * Observes a LiveData of [ActionState] and runs [onEvent] once per event, so an event that is
 * delivered again to a new observer is skipped.
 */
class ObserverWrapper<T>(private val onEvent: (T) -> Unit) : Observer<ActionState<T>> {

    override fun onChanged(value: ActionState<T>) {
        value.handle(onEvent)
    }
}

/**
 * The name some screens use for the same observer.
 */
typealias EventObserver<T> = ObserverWrapper<T>
