/*
 * Reports a favorite added or removed, with the flag choosing the event name; the product's map
 * goes in a one-element list and a null lot id becomes empty.
 */
package app.analytics

import app.auction2.ProductInformation
import tracking.AnalyticsEvent

data class FavoriteActionEvent(
    private val favorite: Boolean,
    private val product: ProductInformation,
    private val lotId: String?
) : AnalyticsEvent {

    override val name = if (favorite) "add_to_favorite" else "remove_from_favorite"
    override val params: Map<String, Any> = mapOf(
        "auction_id" to lotId.orEmpty(),
        "product" to listOf(product.toMap())
    )
}
