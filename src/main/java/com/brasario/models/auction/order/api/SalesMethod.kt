/*
 * Seven sales methods, handled by Moshi's standard enum adapter.
 */
package com.brasario.models.auction.order.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SalesMethod {
    AUCTION, CROSSSALE, UPGRADE, DIRECT_BUY, LAUGHING_SECOND, DUTCH, PROMOTIONAL
}
