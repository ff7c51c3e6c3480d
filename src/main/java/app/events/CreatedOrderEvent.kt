package app.events

/**
 * An order has been created.
 * @property orderId Identifier of the newly created order.
 * @property lotId Identifier of the lot.
 */
internal data class CreatedOrderEvent(
    val orderId: String,
    val lotId: String
)
