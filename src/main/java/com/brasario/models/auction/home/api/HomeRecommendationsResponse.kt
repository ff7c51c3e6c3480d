/*
 * Models the recommendation lists for the home screen; every list is nullable and defaults to
 * null, so Moshi's generated adapter accepts a body that lacks any or all of the ten keys.
 */
package com.brasario.models.auction.home.api

import com.squareup.moshi.JsonClass

import com.brasario.models.auction.api.AuctionResponse

@JsonClass(generateAdapter = true)
data class HomeRecommendationsResponse(
    val bidNoWin: List<AuctionResponse>? = null,
    val similarBidNoWin: List<AuctionResponse>? = null,
    val favorite: List<AuctionResponse>? = null,
    val similarFavorites: List<AuctionResponse>? = null,
    val viewNoBid: List<AuctionResponse>? = null,
    val similarViewNoBid: List<AuctionResponse>? = null,
    val neighbourhood: List<AuctionResponse>? = null,
    val bestsellers: List<AuctionResponse>? = null,
    val newAuctions: List<AuctionResponse>? = null,
    val popularAuctionList: List<AuctionResponse>? = null
)
