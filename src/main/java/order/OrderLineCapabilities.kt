package order

/**
 * What an order line is, as the order screens need it: won in an auction, or bought directly.
 */
data class OrderLineCapabilities(
    val isAuction: Boolean,
    val isDirectSale: Boolean,
)
