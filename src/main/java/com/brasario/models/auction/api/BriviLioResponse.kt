/*
 * Carries one lotId string, which Moshi reads and writes as a JSON object.
 */
package com.brasario.models.auction.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BriviLioResponse(
    val lotId: String,
)
