/*
 * Reads and writes one element of the results array, keeping only its "geometry" object and
 * passing that to the Geometry adapter Moshi supplies. fromJson consumes every name of the element
 * and skips unknown ones. This leaves the reader at the element's closing brace before the list
 * adapter reads the next element.
 */
package com.brasario.models.others.location.api

import com.brasario.models.others.location.api.LocationResponse.LocationsItem
import com.brasario.models.others.location.api.LocationResponse.LocationsItem.Geometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class LocationResponse_LocationsItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationsItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("geometry")

  private val geometryAdapter: JsonAdapter<Geometry> = moshi.adapter(Geometry::class.java,
      emptySet(), "geometry")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("LocationResponse.LocationsItem").append(')') }

  override fun fromJson(reader: JsonReader): LocationsItem {
    var geometry: Geometry? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A geometry of null throws rather than producing an item without coordinates.
        0 -> geometry = geometryAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("geometry", "geometry", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An element with no geometry key throws, so one such element stops the parse of the results
    // list.
    return LocationsItem(
        geometry = geometry ?: throw Util.missingProperty("geometry", "geometry",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LocationsItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geometry")
    geometryAdapter.toJson(writer, value.geometry)
    writer.endObject()
  }
}
