/*
 * Reports a homepage continue-bidding click under the app event name, with the product id as the
 * label.
 */
package app.analytics

import tracking.AnalyticsEvent

data class ContinueBiddingClickEvent(val productId: String) : AnalyticsEvent {
    override val name = "app"

    override val params: Map<String, String> = mapOf(
        "event_category" to "ContinueBiddingHomepage",
        "event_action" to "ContinueBiddingHomepageClicked",
        "event_label" to productId
    )
}
