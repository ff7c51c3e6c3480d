package app.events

/**
 * A laughing second order has been created.
 * @property customerId Identifier of the customer.
 * @property lotId Identifier of the lot.
 * @property orderId Identifier of the newly created order.
 */
internal data class LaughingSecondOrderEvent(
    val customerId: String,
    val lotId: String,
    val orderId: String
) : AuctionEvent
