package events

/**
 * A one-time event carried by a LiveData, such as a navigation or a message to show. LiveData
 * hands its last value again to a new observer (after rotation, for example); the handled flag
 * keeps the event from running twice.
 */
class ActionState<out T>(
    /**
     * The value itself, readable whether or not the event was handled.
     */
    val content: T,
) {

    private var handled = false

    /**
     * Passes the content to [action] the first time only; later calls do nothing.
     */
    fun handle(action: (T) -> Unit) {
        if (!handled) {
            handled = true
            action(content)
        }
    }
}
