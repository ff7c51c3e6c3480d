package observer

import androidx.lifecycle.Observer

/**
 * Observes a LiveData with a function: [onChanged] gets every value.
 */
class FunctionObserverAdapter<T>(private val onValue: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        onValue(value)
    }
}
