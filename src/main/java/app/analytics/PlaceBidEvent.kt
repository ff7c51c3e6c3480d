/*
 * Describes a placed bid as a "bid_place" event whose params carry the bid, the lot and a one-item
 * product list.
 */
package app.analytics

import app.auction2.ProductInformation
import tracking.AnalyticsEvent
import util.wrapInList

data class PlaceBidEvent(
    private val bidId: String,
    private val bidValue: Int,
    private val lotId: String,
    private val briviLioEnabled: Boolean,
    private val product: ProductInformation,
    private val source: String?,
) : AnalyticsEvent {

    /**
     * Direct buy is sent as "1" or "0", and bid_placed_source is always present, even when source
     * is null.
     */
    override val params = mapOf(
        "bid_id" to bidId,
        "bid_value" to bidValue,
        "auction_type" to "normal",
        "auction_direct_buy" to if (briviLioEnabled) "1" else "0",
        "auction_id" to lotId,
        "product" to product.toMap().wrapInList(),
    ) + mapOf("bid_placed_source" to source)

    override val name = "bid_place"
}
