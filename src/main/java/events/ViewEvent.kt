package events

/**
 * A screen view handed to the analytics library; [data] holds the screen's parameters and
 * "event" = "page".
 */
data class ViewEvent(
    val data: Map<String, Any?>,
)
