/*
 * Carries one lotId string, which Moshi serializes as a JSON object.
 */
package com.brasario.models.auction.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BuyLaughingSecondRequest(
    val lotId: String,
)
