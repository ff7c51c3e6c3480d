package actions

/**
 * A list row's callback with two values: the row's item and what the change carries, such as a
 * favourite's new checked state or the views a tap shares with the next screen.
 */
fun interface CheckedChangeCallback<T, S> {
    fun onChanged(item: T, state: S)
}
