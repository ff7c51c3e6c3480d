/*
 * Holds a surcharge price and title. JsonClass makes Moshi use SurchargeJsonAdapter for this type.
 */
package com.brasario.models.auction.product.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Surcharge(
    @Json(name = "price") val price: Double,
    @Json(name = "title") val title: String
)
