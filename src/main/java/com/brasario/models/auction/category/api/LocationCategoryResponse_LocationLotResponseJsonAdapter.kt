/*
 * Converts one lot of the location search between JSON and LocationLotResponse. The lot is
 * required, and its parsing is passed to the AuctionResponse adapter, so that adapter's required
 * fields apply here too. totalLocations and nearestDistance are optional numbers that share one
 * nullable adapter. locations may be left out but not sent as null. toJson writes all four keys in
 * options order.
 */
package com.brasario.models.auction.category.api

import com.brasario.models.auction.api.AuctionResponse
import com.brasario.models.auction.category.api.LocationCategoryResponse.AuctionAddress
import com.brasario.models.auction.category.api.LocationCategoryResponse.LocationLotResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/** Moshi's adapter for a lot of the location search with its pickup addresses; locations and nearestDistance keep their defaults when missing. */
class LocationCategoryResponse_LocationLotResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LocationLotResponse>() {
  /**
   * The when branches in fromJson use these positions, from 0 for "lot" to 3 for
   * "nearestDistance".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lot", "totalLocations", "locations", "nearestDistance")
  private val lotAdapter: JsonAdapter<AuctionResponse> = moshi.adapter(AuctionResponse::class.java, emptySet(), "lot")
  /**
   * This is the boxed Integer adapter, so a JSON null gives null. It reads both totalLocations and
   * nearestDistance, and the "totalLocations" label only names the lookup.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalLocations")
  /**
   * The declared list type is non-null, and the null check at the "locations" branch enforces
   * that.
   */
  private val locationsAdapter: JsonAdapter<List<AuctionAddress>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AuctionAddress::class.java), emptySet(), "locations")

  override fun fromJson(reader: JsonReader): LocationLotResponse {
    var lot: AuctionResponse? = null
    var totalLocations: Int? = null
    var locations: List<AuctionAddress>? = null
    var nearestDistance: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lot = lotAdapter.fromJson(reader) ?: throw unexpectedNull("lot", "lot", reader)
        1 -> totalLocations = nullableIntAdapter.fromJson(reader)
        // An explicit null for locations fails here, while a missing key later becomes an empty
        // list. For example, {"lot":{...}} gives locations = [], but "locations": null throws.
        2 -> locations = locationsAdapter.fromJson(reader) ?: throw unexpectedNull("locations", "locations", reader)
        3 -> nearestDistance = nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // nearestDistance is passed exactly as read, so it is null when the key is absent or null.
    // Only locations is replaced, with emptyList().
    return LocationLotResponse(
        lot = lot ?: throw missingProperty("lot", "lot", reader),
        totalLocations = totalLocations,
        locations = locations ?: emptyList(),
        nearestDistance = nearestDistance,
    )
  }

  /**
   * A null totalLocations or nearestDistance is handed to the nullable adapter, and locations is
   * always written as a list.
   */
  override fun toJson(writer: JsonWriter, value: LocationLotResponse?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("lot")
    lotAdapter.toJson(writer, value.lot)
    writer.name("totalLocations")
    nullableIntAdapter.toJson(writer, value.totalLocations)
    writer.name("locations")
    locationsAdapter.toJson(writer, value.locations)
    writer.name("nearestDistance")
    nullableIntAdapter.toJson(writer, value.nearestDistance)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LocationCategoryResponse.LocationLotResponse)"
}
