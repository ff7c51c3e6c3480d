/*
 * Builds a click analytics event; a null value becomes an empty string, but category and label may
 * stay null.
 */
package app.analytics

import tracking.AnalyticsEvent

data class ClickEvent(val category: String?, val label: String?, val value: String? = null) : AnalyticsEvent {
    override val name = "click"
    override val params = mapOf(
        "event_category" to category,
        "event_action" to "Click",
        "event_label" to label,
        "event_value" to value.orEmpty()
    )
}
