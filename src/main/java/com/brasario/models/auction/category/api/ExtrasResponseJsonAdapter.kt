/*
 * Reads and writes ExtrasResponse as a JSON object with one optional key, themeOverride; unknown
 * keys are skipped when reading, and the key is always passed to the writer.
 */
package com.brasario.models.auction.category.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExtrasResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ExtrasResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("themeOverride")

  /**
   * Typed as String? so that a JSON null passes through instead of raising an error.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "themeOverride")

  override fun fromJson(reader: JsonReader): ExtrasResponse {
    var themeOverride: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> themeOverride = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no missing-property check, so an empty object {} produces
    // ExtrasResponse(themeOverride = null).
    return ExtrasResponse(
        themeOverride = themeOverride
    )
  }

  /**
   * A null value throws rather than writing JSON null; wrapping this adapter with nullSafe() is
   * the way to accept null.
   */
  override fun toJson(writer: JsonWriter, value: ExtrasResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("themeOverride")
    stringAdapter.toJson(writer, value.themeOverride)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(36) {
      append("GeneratedJsonAdapter(")
      append("ExtrasResponse")
      append(')')
    }
  }
}
