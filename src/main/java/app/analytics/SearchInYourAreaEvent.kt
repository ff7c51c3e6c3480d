/*
 * Reports an AuctionsInYourArea click as a "click" event, passing a null label through unchanged.
 */
package app.analytics

import tracking.AnalyticsEvent

data class SearchInYourAreaEvent(private val label: String?) : AnalyticsEvent {

    override val name = "click"

    override val params = mapOf(
        "event_category" to "AuctionsInYourArea",
        "event_action" to "AuctionsInYourArea",
        "event_label" to label,
    )
}
