/*
 * Lists identifiers of home-screen blocks; generateAdapter = false stops Moshi's codegen from
 * producing an adapter for this enum.
 */
package com.brasario.models.auction.home.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class HomeOrder {
    /**
     * Each constant's ordinal follows this order, so inserting or reordering constants changes
     * ordinal() values.
     */
    AOD1,
    AOD2,
    MARKETING_BANNER,
    SMALL_BANNERS,
    DIRECT_DEAL_BANNER,
    BID_NO_WIN_AND_SIMILAR,
    FAVORITES_AND_SIMILAR,
    VIEW_NO_BID_AND_SIMILAR,
    NEIGHBOURHOOD,
    BESTSELLERS,
    NEW_LOTS,
    TOP_5_LOTS,
    POPULAR_LOTS,
    CATEGORIES,
    APP_CLIENT_SERVICE,
    TRUSTPILOT,
    APP,
    CLIENT_SERVICE,
    MOPINION,
    AOD1_AND_AOD2,
    HOW_IT_WORKS,
    LOGIN_REGISTRATION,
    NEWSLETTER,
    CONTINUE_BIDDING,
    REVIEW_INVITATION
}
