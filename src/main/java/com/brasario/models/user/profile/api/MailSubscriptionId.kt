/*
 * Maps each mail subscription to a JSON name made of its id plus a -MAIL suffix; for example DAILY
 * is read and written as AOTD-MAIL while id holds AOTD.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class MailSubscriptionId(val id: String) {
    @Json(name = "WEEKLY_AUCTIONS-MAIL")
    WEEKLY("WEEKLY_AUCTIONS"),

    @Json(name = "AOTD-MAIL")
    DAILY("AOTD"),

    @Json(name = "SURVEYS-MAIL")
    SURVEY("SURVEYS"),

    @Json(name = "EXCLUSIVE_DEALS-MAIL")
    PERIODIC("EXCLUSIVE_DEALS"),

    @Json(name = "OVERBID-MAIL")
    OVERBID("OVERBID")
}
