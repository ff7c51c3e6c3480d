/*
 * Lists push subscription identifiers, each carrying a string id equal to the @Json name that
 * Moshi's enum handling uses.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PushSubscriptionId(val id: String) {
    @Json(name = "auction_of_the_day")
    AUCTION_OF_THE_DAY("auction_of_the_day"),

    @Json(name = "auctions_info")
    AUCTIONS_INFO("auctions_info"),

    @Json(name = "overbid")
    OVERBID("overbid"),

    @Json(name = "relevant_auctions")
    RELEVANT_AUCTIONS("relevant_auctions"),

    @Json(name = "won_auctions")
    WON_AUCTIONS("won_auctions")
}
