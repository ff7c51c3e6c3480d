/*
 * Handles the geometry object inside each results element, reading its "location" field through
 * Moshi's adapter for LatLngResponse and ignoring other fields. fromJson opens the object, loops
 * over its names, closes it and only then builds the Geometry, so a location that comes later in
 * the object is still found.
 */
package com.brasario.models.others.location.api

import com.brasario.models.others.location.api.LocationResponse.LocationsItem.Geometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class LocationResponse_LocationsItem_GeometryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Geometry>() {
  /**
   * Position 0 corresponds to "location"; any other name selects -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location")

  private val locationAdapter: JsonAdapter<LatLngResponse> =
      moshi.adapter(LatLngResponse::class.java, emptySet(), "location")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("LocationResponse.LocationsItem.Geometry").append(')') }

  override fun fromJson(reader: JsonReader): Geometry {
    var location: LatLngResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Passes the nested object to the LatLngResponse adapter, which itself requires both lng
        // and lat.
        0 -> location = locationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("location", "location", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Geometry(
        location = location ?: throw Util.missingProperty("location", "location",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Geometry?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.endObject()
  }
}
