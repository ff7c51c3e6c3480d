package events

import app.events.AuctionEvent

/**
 * The lot lotId was added to (removed false) or removed from (removed true) the customer's
 * favorites.
 */
data class FavoriteEvent(
    val removed: Boolean,
    val lotId: String
) : AuctionEvent
