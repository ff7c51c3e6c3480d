/*
 * Pairs the recent auctions payload with a list of historical bids.
 */
package com.brasario.models.auction.bids.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentAuctionsResponse(
    val recentAuctions: RecentAuctions,
    val historicalBids: List<HistoricalBids>,
)
