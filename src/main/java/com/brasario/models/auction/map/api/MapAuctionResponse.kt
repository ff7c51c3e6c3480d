/*
 * Mirrors one map auction's JSON object, in which only erpProductId may be null or absent, and
 * images arrive keyed by string.
 */
package com.brasario.models.auction.map.api

import com.brasario.models.common.api.Images
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MapAuctionResponse(
    val productId: String,
    val erpProductId: String?,
    val imageUrl: Map<String, Images.Image>,
    val latitude: Double,
    val longitude: Double,
    val lotId: String,
    val title: String,
    val tsExpires: Date,
    val highestBidAmount: Int
)
