/*
 * Builds the analytics parameters for an auction detail screen from auction fields and product
 * information. Each read of trackingParameters builds a new map. Its product entry is a
 * one-element list holding the product's own fields plus tag values, with a missing tag becoming
 * an empty string.
 */
package tracking.screenview

import app.auction2.ProductInformation
import tracking.AnalyticsScreen

/**
 * product_tag1_tag2 replaces spaces with hyphens in each tag and joins the two with an underscore,
 * so tags "Home Garden" and null give "Home-Garden_".
 */
data class AuctionDetailScreenView(
    private val id: String,
    private val status: String,
    private val isBriviLio: Boolean,
    private val startDate: String,
    private val timeDiffInSeconds: String,
    private val expireDate: String,
    private val url: String,
    private val productInformation: ProductInformation,
) : AnalyticsScreen {

    /**
     * Both auction_type and auction_brivilio derive from isBriviLio. Map "+" lets the tag keys
     * below override any same keys from toMap().
     */
    override val trackingParameters: Map<String, Any>
        get() = mapOf(
            "app_pagepath" to url,
            "auction_id" to id,
            "auction_status" to status,
            "auction_type" to if (isBriviLio) "directdeal" else "normal",
            "auction_brivilio" to if (isBriviLio) "1" else "0",
            "auction_start_date" to startDate,
            "auction_start_time" to timeDiffInSeconds,
            "auction_tx_expires" to expireDate,
            "product" to listOf(
                productInformation.toMap() + mapOf(
                    "product_tag1" to (productInformation.primaryTag ?: ""),
                    "product_tag2" to (productInformation.secondaryTag ?: ""),
                    "product_tag1_tag2" to "${(productInformation.primaryTag ?: "").replace(" ", "-")}_${(productInformation.secondaryTag ?: "").replace(" ", "-")}",
                ),
            ),
        )
}
