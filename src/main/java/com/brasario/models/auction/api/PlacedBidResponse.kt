/*
 * Holds the integer bidId, which Moshi reads and writes as JSON.
 */
package com.brasario.models.auction.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlacedBidResponse(
    @Json(name = "bidId") val bidId: Int,
)
