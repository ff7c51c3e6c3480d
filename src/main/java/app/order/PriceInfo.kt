package app.order

import com.brasario.models.auction.Price

/**
 * The price summary of an order: each line's title and price, their [total], the surcharges
 * ([extras]) by title, and the [grandTotal] to pay.
 */
data class PriceInfo(
    val lines: List<Pair<String, Price>>,
    val total: Price,
    val extras: List<Pair<String, Price>>,
    val grandTotal: Price,
)
