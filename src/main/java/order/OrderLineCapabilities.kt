package order

/**
 * What an order line is, as the order screens need it: won in an auction, or bought directly, and
 * whether it is a physical product (shipped, with no voucher validity to show).
 */
data class OrderLineCapabilities(
    val isAuction: Boolean,
    val isDirectSale: Boolean,
    val isPhysical: Boolean = false,
)
