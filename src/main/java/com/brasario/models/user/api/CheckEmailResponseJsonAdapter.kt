/*
 * Converts CheckEmailResponse to and from a JSON object with one required boolean member. The
 * value goes through Moshi's primitive boolean adapter in both directions.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckEmailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckEmailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isEmailInUse")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isEmailInUse")

  override fun fromJson(reader: JsonReader): CheckEmailResponse {
    // Starts as null rather than false, so that an absent member can be told apart from a false
    // one and reported.
    var isEmailInUse: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isEmailInUse = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEmailInUse",
            "isEmailInUse", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown members are dropped whole, so extra fields in the JSON do not break reading.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckEmailResponse(
        isEmailInUse = isEmailInUse ?: throw Util.missingProperty("isEmailInUse", "isEmailInUse",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckEmailResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The output always holds exactly one member, for example {"isEmailInUse":true}.
    writer.beginObject()
    writer.name("isEmailInUse")
    booleanAdapter.toJson(writer, value.isEmailInUse)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CheckEmailResponse)"
}
