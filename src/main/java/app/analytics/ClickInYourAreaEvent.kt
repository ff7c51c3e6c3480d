/*
 * Reports a click on an in-your-area result with a fixed category and action; a null label is sent
 * empty.
 */
package app.analytics

import tracking.AnalyticsEvent

data class ClickInYourAreaEvent(val label: String?) : AnalyticsEvent {
    override val name = "click"
    override val params = mapOf(
        "event_category" to "AuctionsInYourArea",
        "event_action" to "AuctionsInYourAreaClickOnResult",
        "event_label" to label.orEmpty()
    )
}
