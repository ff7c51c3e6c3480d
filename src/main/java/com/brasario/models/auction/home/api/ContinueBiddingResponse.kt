package com.brasario.models.auction.home.api

import com.brasario.models.common.api.Images
import com.brasario.models.common.user.api.Customer
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * One lot the customer has bid on, as customer/continueBidding lists it: the lot, the customer's
 * last bid on it and whether the lot is among the customer's favorites.
 */
@JsonClass(generateAdapter = true)
data class ContinueBiddingResponse(
    val lot: Lot,
    val bid: Bid,
    val isFavorite: Boolean = false,
) {
    /** endDate is the lot's closing time; slug is its path. */
    data class Lot(
        val id: String,
        val slug: String,
        val endDate: Date,
        val product: Product,
    )

    data class Product(
        val erpProductId: String,
        val productId: String,
        val brand: String? = null,
        val name: String,
        val description: String? = null,
        val images: Images,
    )

    /** customer is null when the bid's owner is not sent. */
    data class Bid(
        val amount: Int,
        val customer: Customer? = null,
    )
}
