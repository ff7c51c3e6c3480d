/*
 * Moshi models for a product payload, each with a generated adapter. A parse fails when a non-null
 * field that has no default is absent or JSON null, such as erpProductId, productId or title,
 * while nullable fields with a null default may be left out. Nested classes parse the same way, so
 * a required field inside an optional object fails the parse whenever that object is present.
 */
package com.brasario.models.auction.product.api

import com.brasario.models.common.api.Images
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    val erpProductId: String,
    val productAotDImage: Images? = null,
    val extraDescription: ConsentRequiredSection? = null,
    val productId: String,
    val images: List<Images>? = null,
    val maps: List<Map>? = null,
    val pros: List<String>? = null,
    val `abstract`: String? = null,
    val obligedCosts: List<ObligedCosts>? = null,
    val productSupplierImage: Images? = null,
    val extraTab: ConsentRequiredSection? = null,
    val sideImage: Images? = null,
    val extraSecTab: ConsentRequiredSection? = null,
    val html: Html? = null,
    val minOnBid: Int? = null,
    val productDate: ConsentRequiredItem? = null,
    val title: String,
    val auctionSalesMethod: AuctionSalesMethod? = null,
    val termsDetails: ConsentRequiredItem? = null,
    val maxOnBid: Int? = null,
    val cons: List<String>? = null,
    val retailPrice: Double? = null,
    val allowLaughingSecond: Boolean? = null,
    val hasLotsRunning: Boolean? = null,
    val promoLabel: PromoLabel? = null,
    val allowBriviLio: Boolean? = null,
    val isNew: Boolean? = null,
    val supplier: Supplier? = null,
    @Json(name = "tag1") val primaryTag: String? = null,
    @Json(name = "tag2") val secondaryTag: String? = null,
    @Json(name = "imageURL") val supplierUrl: String? = null,
    val sourceId: String? = null,
    val hasDealSalesMethod: Boolean? = null,
    val dealSalesMethod: DealSalesMethod? = null,
    val productReviewsSummary: ProductReviewsSummary? = null
) {


    /**
     * Any summary that is present must carry numberOfReviews, while starsAverage may be missing.
     */
    @JsonClass(generateAdapter = true)
    data class ProductReviewsSummary(
        val numberOfReviews: NumberOfReviews,
        val starsAverage: Float? = null
    )

    /**
     * Both values are required once dealSalesMethod is present.
     */
    @JsonClass(generateAdapter = true)
    data class DealSalesMethod(
        val priceDeal: Int,
        val maxQuantityDeal: Int
    )

    /**
     * Inside Product this nested class shadows kotlin.collections.Map, so the maps property is a
     * list of these location entries. GPS coordinates stay strings, and no numeric parsing happens
     * here.
     */
    @JsonClass(generateAdapter = true)
    data class Map(
        val googleMapName: String? = null,
        val gpsLongitude: String? = null,
        val productId: String? = null,
        val address2: String? = null,
        val address1: String? = null,
        val productMapId: String? = null,
        val gpsLatitude: String? = null
    )

    /**
     * total is read as sent, not summed from the five star counts.
     */
    @JsonClass(generateAdapter = true)
    data class NumberOfReviews(
        val fiveStars: Int,
        val fourStars: Int,
        val threeStars: Int,
        val twoStars: Int,
        val oneStar: Int,
        val total: Int
    )

    @JsonClass(generateAdapter = true)
    data class ObligedCosts(
        val cost: Double,
        val description: String
    )

    @JsonClass(generateAdapter = true)
    data class PromoLabel(
        val filePath: String,
        val title: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class Supplier(
        val supplierId: String,
        val name: String
    )

    /**
     * These bid limits are parsed separately from Product's own minOnBid and maxOnBid, and nothing
     * here reconciles the two pairs.
     */
    @JsonClass(generateAdapter = true)
    data class AuctionSalesMethod(
        val briviLio: BriviLio? = null,
        val minOnBid: Int? = null,
        val maxOnBid: Int? = null
    ) {
        /**
         * A briviLio object without price fails the parse, even though briviLio itself is
         * optional.
         */
        @JsonClass(generateAdapter = true)
        data class BriviLio(
            val minBid: Int? = null,
            val price: Double,
            val maxBid: Int? = null
        )
    }
}
