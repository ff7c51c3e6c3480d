package events

/**
 * The name some screens use for a one-time event carried by a LiveData.
 */
typealias Event<T> = ActionState<T>
