package com.brasario.models.auction.api

import com.brasario.models.auction.category.api.ExtrasResponse
import com.brasario.models.auction.partnerinfo.api.PartnerInfoResponse
import com.brasario.models.auction.product.api.CategoryTree
import com.brasario.models.auction.product.api.Product
import com.brasario.models.auction.product.api.Surcharge
import com.brasario.models.common.user.api.Customer
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * A lot's detail page: the lot with its product, the bid history and the page extras. Only lot,
 * surchargeText and auctionOfTheDay are required; the rest may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class AuctionDetailResponse(
    val lot: Lot,
    val bids: List<HighestBid>? = null,
    val surchargeText: String,
    val auctionOfTheDay: Boolean = false,
    val auctionOfTheDayPushSetting: AuctionOfTheDayPushSetting? = null,
    val extrasResponse: ExtrasResponse? = null,
    val upgrades: List<Upgrade>? = null,
    val partnerInfoResponse: PartnerInfoResponse? = null,
) {
    /**
     * tsExpires is the closing time, tsEmbargo the time the lot opens, and url the lot's path.
     */
    @JsonClass(generateAdapter = true)
    data class Lot(
        val product: Product,
        val productId: String? = null,
        val canonicalUrl: String? = null,
        val lastWonBid: LastWonBid? = null,
        val surcharges: List<Surcharge>? = null,
        val lotId: String,
        val categoryTree: CategoryTree? = null,
        val childCategories: List<CategoryTree>? = null,
        val tsExpires: Date,
        val tsEmbargo: Date?,
        val url: String,
        val highestBidAmount: Int? = null,
        val fastBids: List<Int?>?,
        val duplicateLot: DuplicateLot?,
    )

    /**
     * One bid: when, by whom and how much. The bid history is a list of these.
     */
    @JsonClass(generateAdapter = true)
    data class HighestBid(
        val bidTime: String? = null,
        val bidder: Customer? = null,
        val price: Int? = null,
    )

    @JsonClass(generateAdapter = true)
    data class LastWonBid(
        val bidAmount: Int? = null,
    )

    @JsonClass(generateAdapter = true)
    data class DuplicateLot(
        val lotId: String,
    )

    @JsonClass(generateAdapter = true)
    data class Upgrade(
        val productTitle: String,
        val stockIsAvailable: Boolean,
    )

    /**
     * Present when the user can be notified about the auction of the day; enabled is whether that
     * notification is switched on.
     */
    @JsonClass(generateAdapter = true)
    data class AuctionOfTheDayPushSetting(
        val enabled: Boolean? = null,
    )
}
