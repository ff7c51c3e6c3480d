package tracking

/**
 * An analytics event: its name and the data sent with it.
 */
interface AnalyticsEvent {
    val name: String
    val params: Map<String, Any?>
}
