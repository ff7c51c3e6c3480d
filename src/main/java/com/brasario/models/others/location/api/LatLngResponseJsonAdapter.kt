/*
 * Maps LatLngResponse to a JSON object with numeric "lng" and "lat" fields. fromJson fills
 * nullable locals as names match, ignores other names and requires both at the end. toJson writes
 * lng before lat through one Double adapter taken from Moshi.
 */
package com.brasario.models.others.location.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class LatLngResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LatLngResponse>() {
  /**
   * Index 0 is lng and 1 is lat, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lng", "lat")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "lng")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LatLngResponse").append(')') }

  override fun fromJson(reader: JsonReader): LatLngResponse {
    var lng: Double? = null
    var lat: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws; the boxed locals start as null only so that a missing key can be
        // detected.
        0 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng",
              "lng", reader)
        1 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat",
              "lat", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"lat": 1.5} alone, lat is set, lng stays null and a missing-property error names lng.
    return LatLngResponse(
        lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LatLngResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lng")
    doubleAdapter.toJson(writer, value.lng)
    writer.name("lat")
    doubleAdapter.toJson(writer, value.lat)
    writer.endObject()
  }
}
