package app.auction2

import com.brasario.models.auction.Price

/**
 * A deal lot's fixed price and how many copies one order may take.
 */
data class DealOptions(
    val costs: Price,
    val maxQuantity: Int,
)
