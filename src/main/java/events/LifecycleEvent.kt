package events

/**
 * A named event handed to the analytics library, with the data sent with it: a tracked app event,
 * or a lifecycle event such as "sleep".
 */
data class LifecycleEvent(
    val name: String,
    val data: Map<String, Any?>,
)
