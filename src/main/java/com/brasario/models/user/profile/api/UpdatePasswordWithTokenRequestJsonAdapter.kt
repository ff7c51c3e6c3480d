/*
 * Converts UpdatePasswordWithTokenRequest to and from a JSON object holding required newPassword
 * and accessToken strings. fromJson scans the keys once, reads each known value through
 * stringAdapter and skips the rest, then checks that both were seen; toJson writes newPassword
 * before accessToken.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UpdatePasswordWithTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdatePasswordWithTokenRequest>() {
  /**
   * The option order fixes the branch numbers: 0 is newPassword and 1 is accessToken.
   */
  val options: JsonReader.Options = JsonReader.Options.of("newPassword", "accessToken")

  val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "newPassword")

  /**
   * A key present with JSON null throws unexpectedNull immediately. A key never seen throws
   * missingProperty after endObject, and newPassword is checked first. When a key repeats, the
   * later value replaces the earlier one.
   */
  override fun fromJson(reader: JsonReader): UpdatePasswordWithTokenRequest {
    var newPassword: String? = null
    var accessToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          newPassword = stringAdapter.fromJson(reader)
          if (newPassword == null) {
            throw Util.unexpectedNull("newPassword", "newPassword", reader)
          }
        }
        1 -> {
          accessToken = stringAdapter.fromJson(reader)
          if (accessToken == null) {
            throw Util.unexpectedNull("accessToken", "accessToken", reader)
          }
        }
      }
    }
    reader.endObject()
    if (newPassword == null) {
      throw Util.missingProperty("newPassword", "newPassword", reader)
    }
    if (accessToken == null) {
      throw Util.missingProperty("accessToken", "accessToken", reader)
    }
    return UpdatePasswordWithTokenRequest(
        newPassword = newPassword,
        accessToken = accessToken
    )
  }

  /**
   * A null argument throws NullPointerException rather than writing null.
   */
  override fun toJson(writer: JsonWriter, value: UpdatePasswordWithTokenRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("newPassword")
    stringAdapter.toJson(writer, value.newPassword)
    writer.name("accessToken")
    stringAdapter.toJson(writer, value.accessToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("UpdatePasswordWithTokenRequest")
          .append(')')
  }
}
