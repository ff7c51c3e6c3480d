/*
 * Reports a supplier click-out on the auction page as a "click" event with an empty event_value.
 */
package app.analytics

import tracking.AnalyticsEvent

data class SupplierClickEvent(private val supplierName: String) : AnalyticsEvent {

    override val name = "click"

    override val params = mapOf(
        "event_category" to "AuctionPage",
        "event_action" to "SupplierClickout",
        "event_label" to supplierName,
        "event_value" to "",
    )
}
