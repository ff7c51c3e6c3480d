/*
 * Converts an AuctionAddress to and from a JSON object with three required keys. supplier and
 * geoLocation are nested objects handled by their own Moshi adapters, and distance is an integer.
 * fromJson gathers each value into a nullable local while skipping unknown names, then builds the
 * address only after the object is closed. toJson writes the three keys in the same fixed order.
 */
package com.brasario.models.auction.category.api

import com.brasario.models.auction.category.api.LocationCategoryResponse.AuctionAddress
import com.brasario.models.auction.category.api.LocationCategoryResponse.GeoLocation
import com.brasario.models.auction.category.api.LocationCategoryResponse.Supplier
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class LocationCategoryResponse_AuctionAddressJsonAdapter(moshi: Moshi) :
  JsonAdapter<AuctionAddress>() {
  /**
   * The when branches in fromJson depend on these positions: 0 is supplier, 1 is geoLocation and 2
   * is distance.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("supplier", "geoLocation",
      "distance")

  private val supplierAdapter: JsonAdapter<Supplier> = moshi.adapter(Supplier::class.java,
      emptySet(), "supplier")

  private val geoLocationAdapter: JsonAdapter<GeoLocation> = moshi.adapter(GeoLocation::class.java,
      emptySet(), "geoLocation")

  private val distanceAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "distance")

  override fun fromJson(reader: JsonReader): AuctionAddress {
    var supplier: Supplier? = null
    var geoLocation: GeoLocation? = null
    var distance: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> supplier = supplierAdapter.fromJson(reader) ?: throw unexpectedNull("supplier",
            "supplier", reader)
        1 -> geoLocation = geoLocationAdapter.fromJson(reader) ?: throw unexpectedNull("geoLocation",
            "geoLocation", reader)
        // distance must be a JSON integer; a null is rejected rather than defaulted.
        2 -> distance = distanceAdapter.fromJson(reader) ?: throw unexpectedNull("distance",
            "distance", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the next hasNext/selectName would
          // land on that value instead of on a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"supplier":{...},"distance":5} has no geoLocation, so construction stops with
    // missingProperty for geoLocation even though the other two values were read.
    return AuctionAddress(
        supplier = supplier ?: throw missingProperty("supplier", "supplier", reader),
        geoLocation = geoLocation ?: throw missingProperty("geoLocation", "geoLocation", reader),
        distance = distance ?: throw missingProperty("distance", "distance", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AuctionAddress?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("supplier")
    supplierAdapter.toJson(writer, value.supplier)
    writer.name("geoLocation")
    geoLocationAdapter.toJson(writer, value.geoLocation)
    writer.name("distance")
    distanceAdapter.toJson(writer, value.distance)
    writer.endObject()
  }

  override fun toString(): String {
    // 61 is 21 for the prefix, 39 for "LocationCategoryResponse.AuctionAddress" and 1 for the
    // parenthesis.
    return buildString(61) {
      append("GeneratedJsonAdapter(")
      append("LocationCategoryResponse.AuctionAddress")
      append(')')
    }
  }
}
