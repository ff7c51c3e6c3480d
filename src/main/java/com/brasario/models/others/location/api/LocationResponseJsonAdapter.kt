/*
 * Parses and writes the top level of LocationResponse. fromJson reads the "results" array through
 * a List<LocationsItem> adapter from Moshi, which defers each element to the LocationsItem adapter
 * and, below that, to the Geometry and LatLngResponse adapters. Unknown names are skipped, so
 * extra fields in the reply are ignored.
 */
package com.brasario.models.others.location.api

import com.brasario.models.others.location.api.LocationResponse.LocationsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class LocationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val resultsAdapter: JsonAdapter<List<LocationsItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocationsItem::class.java),
      emptySet(), "results")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LocationResponse").append(')') }

  override fun fromJson(reader: JsonReader): LocationResponse {
    var results: List<LocationsItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null results value fails here; an empty array gives an empty list and is accepted.
        0 -> results = resultsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("results", "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent results key throws, so a reply without it never yields a LocationResponse.
    return LocationResponse(
        results = results ?: throw Util.missingProperty("results", "results",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LocationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value.results)
    writer.endObject()
  }
}
