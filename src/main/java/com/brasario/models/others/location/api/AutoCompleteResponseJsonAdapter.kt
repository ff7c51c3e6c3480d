/*
 * Converts AutoCompleteResponse to and from JSON with Moshi. fromJson passes the "predictions"
 * array to a list adapter taken from the Moshi instance and skips every other name. toJson writes
 * that one field back through the same list adapter.
 */
package com.brasario.models.others.location.api

import com.brasario.models.others.location.api.AutoCompleteResponse.PredictionsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class AutoCompleteResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AutoCompleteResponse>() {
  /**
   * selectName gives 0 for "predictions" and -1 for any name not listed here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("predictions")

  private val predictionsAdapter: JsonAdapter<List<PredictionsItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PredictionsItem::class.java),
      emptySet(), "predictions")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AutoCompleteResponse").append(')') }

  override fun fromJson(reader: JsonReader): AutoCompleteResponse {
    var predictions: List<PredictionsItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here; a repeated key simply overwrites the earlier list.
        0 -> predictions = predictionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("predictions", "predictions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, predictions is still null and a missing-property error is thrown;
    // an empty array passes.
    return AutoCompleteResponse(
        predictions = predictions ?: throw Util.missingProperty("predictions",
            "predictions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AutoCompleteResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("predictions")
    predictionsAdapter.toJson(writer, value.predictions)
    writer.endObject()
  }
}
