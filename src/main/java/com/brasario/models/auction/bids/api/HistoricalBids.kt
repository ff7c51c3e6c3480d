/*
 * Holds a product's auction history as decoded from JSON: a required product id, title and list of
 * customer bids, plus an optional image and an optional running lot.
 */
package com.brasario.models.auction.bids.api

import com.brasario.models.common.api.Images
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class HistoricalBids(
    val erpProductId: String,
    val title: String,
    val image: Images?,
    val customerBids: List<CustomerBid>,
    val runningLot: RunningLot?
) {
    @JsonClass(generateAdapter = true)
    data class CustomerBid(
        val lotId: String,
        val lastBidAmount: Int,
        val lastBidDate: Date,
        val isWonBid: Boolean,
        val orderId: String?
    ) {
        /**
         * Integer division drops the remainder, so a lastBidAmount of 12599 gives 125.
         */
        val lastBidDollars: Int
            get() = lastBidAmount / 100
    }

    @JsonClass(generateAdapter = true)
    data class RunningLot(
        val lotId: String
    )
}
