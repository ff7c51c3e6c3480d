/*
 * Reports a fast bid on an auction; params is a getter, so each read builds a new map.
 */
package app.analytics

import tracking.AnalyticsEvent

data class FastBidEvent(val auctionId: String) : AnalyticsEvent {
    override val name = "app"
    override val params: Map<String, String>
        get() = mapOf(
            "event_category" to "AuctionPage",
            "event_action" to "Fastbid",
            "event_label" to auctionId
        )
}
