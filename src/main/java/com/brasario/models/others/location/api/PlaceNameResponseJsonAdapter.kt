/*
 * Converts PlaceNameResponse to and from a JSON object with three required members:
 * formattedAddress and placeId as strings, and geoCode as a nested LatLngResponse object. fromJson
 * reads the members in any order into nullable locals and builds the result only once the object
 * closes, while toJson writes them back in a fixed order.
 */
package com.brasario.models.others.location.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaceNameResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaceNameResponse>() {
  /**
   * selectName returns a position in this list, and the when branches in fromJson rely on that
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("formattedAddress",
      "placeId", "geoCode")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "formattedAddress")

  private val latLngResponseAdapter: JsonAdapter<LatLngResponse> =
      moshi.adapter(LatLngResponse::class.java, emptySet(), "geoCode")

  override fun fromJson(reader: JsonReader): PlaceNameResponse {
    var formattedAddress: String? = null
    var placeId: String? = null
    var geoCode: LatLngResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a name repeats, the later value overwrites the earlier one. An explicit JSON null
        // throws at once.
        0 -> formattedAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formattedAddress",
            "formattedAddress", reader)
        1 -> placeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeId", "placeId",
            reader)
        2 -> geoCode = latLngResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geoCode", "geoCode",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come first because selectName leaves an unmatched name unconsumed.
          // skipValue then drops the whole value, including any nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any member never seen throws here. The error names the first missing member in parameter
    // order.
    return PlaceNameResponse(
        formattedAddress = formattedAddress ?: throw Util.missingProperty("formattedAddress",
            "formattedAddress", reader),
        placeId = placeId ?: throw Util.missingProperty("placeId", "placeId", reader),
        geoCode = geoCode ?: throw Util.missingProperty("geoCode", "geoCode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PlaceNameResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("formattedAddress")
    stringAdapter.toJson(writer, value.formattedAddress)
    writer.name("placeId")
    stringAdapter.toJson(writer, value.placeId)
    writer.name("geoCode")
    latLngResponseAdapter.toJson(writer, value.geoCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PlaceNameResponse)"
}
