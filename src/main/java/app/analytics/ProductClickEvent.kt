/*
 * Describes a product click as a "product_click" event whose single product entry is the product's
 * map plus its list name and position.
 */
package app.analytics

import app.auction2.ProductInformation
import tracking.AnalyticsEvent
import util.wrapInList

data class ProductClickEvent(
    private val product: ProductInformation,
    private val lotId: String,
    private val action: String = "ClickonImage",
    private val label: String?,
    private val listingName: String?,
    private val position: Int?,
) : AnalyticsEvent {

    override val name = "product_click"

    /**
     * A null label or listing name becomes an empty string, and position is sent as text, so
     * position 3 gives "3" and null gives "".
     */
    override val params = mapOf(
        "auction_id" to lotId,
        "event_action" to action,
        "event_label" to (label ?: ""),
        "product" to (
            product.toMap() +
                mapOf(
                    "product_list" to (listingName ?: ""),
                    "product_position" to (position?.toString() ?: ""),
                )
            ).wrapInList(),
    )
}
