package app.auction2

import com.brasario.models.auction.Price

/**
 * A cost the buyer must pay on top of the bid, with what it is for.
 */
data class ObligedCost(
    val price: Price,
    val description: String,
)
