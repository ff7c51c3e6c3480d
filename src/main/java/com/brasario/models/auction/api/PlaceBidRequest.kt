/*
 * Models a bid with a lot id, an integer price and a nested ScreenScrapes object, whose
 * latestAmount travels under the JSON key onScreenAuctionPriceAmount.
 */
package com.brasario.models.auction.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlaceBidRequest(
    @Json(name = "lotId") val lotId: String,
    @Json(name = "price") val price: Int,
    @Json(name = "screenScrapes") val screenScrapes: ScreenScrapes,
) {
    @JsonClass(generateAdapter = true)
    public data class ScreenScrapes(
        @Json(name = "onScreenAuctionPriceAmount") val latestAmount: Int?
    )
}
