/*
 * Models a location-based listing response made of category entries and lots. Each lot pairs an
 * AuctionResponse with the addresses where it is offered, and each address gives its supplier,
 * coordinates and distance.
 */
package com.brasario.models.auction.category.api

import com.brasario.models.auction.api.AuctionResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationCategoryResponse(
  val categories: List<CategoryResponse>,
  val lots: List<LocationLotResponse>,
) {

  @JsonClass(generateAdapter = true)
  data class LocationLotResponse(
    val lot: AuctionResponse,
    val totalLocations: Int?,
    val locations: List<AuctionAddress> = emptyList(),
    val nearestDistance: Int? = null,
  )

  @JsonClass(generateAdapter = true)
  data class AuctionAddress(
    val supplier: Supplier,
    val geoLocation: GeoLocation,
    val distance: Int,
  )

  @JsonClass(generateAdapter = true)
  data class Supplier(
    val name: String,
    val placeNameLabel: String? = null,
  )

  @JsonClass(generateAdapter = true)
  data class GeoLocation(
    val lat: Double,
    val long: Double,
  )

  /**
   * This type is separate from the package-level CategoryResponse and has no lotAmount or
   * subMenuItems.
   */
  @JsonClass(generateAdapter = true)
  data class CategoryResponse(
    val shortTitle: String,
    val tagName: String,
    val categoryId: String,
    val url: String,
  )
}
