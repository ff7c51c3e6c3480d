/*
 * Reads and writes a PredictionsItem as a JSON object with string fields "description" and
 * "placeId", both required and non-null. One String adapter from Moshi serves both fields.
 * fromJson stores each value in a local as its name is matched and skips unknown names. It builds
 * the item only after the object closes.
 */
package com.brasario.models.others.location.api

import com.brasario.models.others.location.api.AutoCompleteResponse.PredictionsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class AutoCompleteResponse_PredictionsItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PredictionsItem>() {
  /**
   * selectName returns 0 for "description", 1 for "placeId" and -1 otherwise; this order must
   * match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "placeId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("AutoCompleteResponse.PredictionsItem").append(')') }

  override fun fromJson(reader: JsonReader): PredictionsItem {
    var description: String? = null
    var placeId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value replaces the earlier one.
        0 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        1 -> placeId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("placeId", "placeId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in declared order, so an object missing both keys reports description first.
    return PredictionsItem(
        description = description ?: throw Util.missingProperty("description",
            "description", reader),
        placeId = placeId ?: throw Util.missingProperty("placeId", "placeId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PredictionsItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("placeId")
    stringAdapter.toJson(writer, value.placeId)
    writer.endObject()
  }
}
