package app.auction2

import com.brasario.models.auction.Price

/**
 * Direct-buy terms of a lot: the buy button shows while the highest bid lies in min until max,
 * and price is what buying costs.
 */
data class BriviLioOptions(
    val min: Int,
    val max: Int,
    val price: Price,
)
