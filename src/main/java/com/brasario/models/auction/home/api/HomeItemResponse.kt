/*
 * Models the home-screen payload decoded by Moshi's generated adapter: three single auctions, a
 * top-five lot list, two banners and the block order, with recommendedAuction read from the
 * "auctionOfTheDay2" key.
 */
package com.brasario.models.auction.home.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.brasario.models.auction.api.AuctionResponse
import com.brasario.models.auction.banner.api.BannerResponse

@JsonClass(generateAdapter = true)
data class HomeItemResponse(
    val auctionOfTheDay: AuctionResponse? = null,
    @Json(name = "auctionOfTheDay2")
    val recommendedAuction: AuctionResponse? = null,
    val promoAuction: AuctionResponse? = null,
    val topFiveLots: List<AuctionResponse>? = null,
    val marketingBanner: BannerResponse?,
    val textBanner: BannerResponse?,
    val blocksOrder: List<String>
)
