/*
 * Describes the nested shape of a recent-auctions payload: a list of lots, each pairing its
 * highest bid and full bid list with lot details and an optional category tree, all marked for
 * Moshi adapter generation.
 */
package com.brasario.models.auction.bids.api

import com.squareup.moshi.JsonClass
import com.brasario.models.auction.product.api.CategoryTree
import com.brasario.models.auction.product.api.Product
import com.brasario.models.common.user.api.Customer
import java.util.Date

@JsonClass(generateAdapter = true)
data class RecentAuctions(
    val lots: List<LotWithBid>,
) {
    @JsonClass(
        generateAdapter = true,
    )
    /**
     * categoryTree is the only field with a default, which is why its adapter tracks whether that
     * key was read.
     */
    data class LotWithBid(
        val highestBid: Bid,
        val bidList: List<Bid>,
        val lot: Lot,
        val categoryTree: CategoryTree? = null,
    ) {
        @JsonClass(
            generateAdapter = true,
        )
        data class Bid(
            val bidId: String,
            val customer: Customer,
            val price: Int,
        )

        @JsonClass(
            generateAdapter = true,
        )
        data class Lot(
            val lotId: String,
            val product: Product,
            val tsExpires: Date,
            val url: String,
        )
    }
}
