/*
 * Converts a pickup address's coordinates between JSON and GeoLocation. Both values are required:
 * a null fails while it is being read, and a missing key fails once the object is closed. One
 * number adapter serves both fields, and toJson writes lat and then long.
 */
package com.brasario.models.auction.category.api

import com.brasario.models.auction.category.api.LocationCategoryResponse.GeoLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/** Moshi's adapter for the coordinates of a pickup address ("lat", "long"). */
class LocationCategoryResponse_GeoLocationJsonAdapter(moshi: Moshi) : JsonAdapter<GeoLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "long")
  /**
   * Double::class.java is the primitive double type, so Moshi returns its non-null-safe double
   * adapter and a JSON null fails inside it. The "lat" label only names the lookup, even though
   * long is read with the same adapter.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lat")

  override fun fromJson(reader: JsonReader): GeoLocation {
    var lat: Double? = null
    var long: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lat = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("lat", "lat", reader)
        1 -> long = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("long", "long", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // lat is checked before long, so when both are missing the error names lat.
    return GeoLocation(lat = lat ?: throw missingProperty("lat", "lat", reader), long = long ?: throw missingProperty("long", "long", reader))
  }

  /**
   * Both coordinates are non-null doubles, so toJson always writes two numbers.
   */
  override fun toJson(writer: JsonWriter, value: GeoLocation?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value.lat)
    writer.name("long")
    doubleAdapter.toJson(writer, value.long)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LocationCategoryResponse.GeoLocation)"
}
