package app.events

/**
 * Event about a duplicate lot.
 * @property erpProductId Product identifier in the external system.
 * @property productId Product identifier.
 * @property lotId Lot identifier.
 */
internal data class DuplicateLotEvent(
    val erpProductId: String,
    val productId: String,
    val lotId: String
)
