/*
 * Describes a rejected bid as a "bid_failed" event, with a placed bid's params but an error entry
 * instead of a bid id.
 */
package app.analytics

import app.auction2.ProductInformation
import tracking.AnalyticsEvent
import util.wrapInList

data class PlaceBidFailedEvent(
    private val bidValue: Int,
    private val lotId: String,
    private val briviLioEnabled: Boolean,
    private val reason: String?,
    private val product: ProductInformation,
    private val source: String?,
) : AnalyticsEvent {

    /**
     * A null reason is sent as an empty string, while a null source stays null under
     * bid_placed_source.
     */
    override val params: Map<String, Any?> = mapOf(
        "error" to (reason ?: ""),
        "bid_value" to bidValue,
        "auction_type" to "normal",
        "auction_direct_buy" to if (briviLioEnabled) "1" else "0",
        "auction_id" to lotId,
        "product" to product.toMap().wrapInList(),
    ) + mapOf("bid_placed_source" to source)

    override val name: String = "bid_failed"
}
