/*
 * Maps TokenLoginRequest to and from a JSON object whose only key is token. fromJson reads key by
 * key, skipping names outside options together with their values, and builds the request once the
 * object closes. toJson emits the one key.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TokenLoginRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TokenLoginRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun toString(): String = "GeneratedJsonAdapter(TokenLoginRequest)"

  override fun fromJson(reader: JsonReader): TokenLoginRequest {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null token fails here, before the object is closed, rather than at construction.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "token", "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no token key was read, the local is still null and a missing-property error is thrown.
    return TokenLoginRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TokenLoginRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
