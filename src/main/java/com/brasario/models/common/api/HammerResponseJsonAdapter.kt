/*
 * Converts the payload-less envelope HammerResponse, whose only field is the optional errors list,
 * to and from JSON. fromJson keeps the "errors" value and skips all other names, so a body with a
 * payload still parses here and yields only its errors. Each list element is read through Moshi's
 * adapter for HammerResponse.Error.
 */
package com.brasario.models.common.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Holds no state besides the options and the list adapter built at construction.
 */
class HammerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HammerResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  /**
   * Each element goes through Moshi's adapter for HammerResponse.Error, so one bad entry fails the
   * whole list.
   */
  private val nullableListOfErrorAdapter: JsonAdapter<List<HammerResponse.Error>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HammerResponse.Error::class.java),
      emptySet(), "errors")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("HammerResponse").append(')') }

  override fun fromJson(reader: JsonReader): HammerResponse {
    var errors: List<HammerResponse.Error>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A body without errors, or with "errors": null, reads as null.
        0 -> errors = nullableListOfErrorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With errors null, findError on the result returns null for any field.
    return HammerResponse(
        errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, value_: HammerResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    // A null errors list is passed to the list adapter to write.
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
