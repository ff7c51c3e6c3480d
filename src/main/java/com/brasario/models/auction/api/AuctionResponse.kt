package com.brasario.models.auction.api

import com.brasario.models.auction.product.api.CategoryTree
import com.brasario.models.auction.product.api.Product
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * One lot as the list endpoints send it (home sections, recommendations, category blocks, lots by
 * location). It carries the same keys as AuctionDetailResponse.Lot: tsExpires is the closing time
 * and url the lot's path. highestBidAmount is null while nobody has bid, and categoryTree may be
 * absent.
 */
@JsonClass(generateAdapter = true)
data class AuctionResponse(
    val lotId: String,
    val product: Product,
    val tsExpires: Date,
    val url: String,
    val highestBidAmount: Int? = null,
    val categoryTree: CategoryTree? = null,
)
