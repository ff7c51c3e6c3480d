/*
 * Converts UpdatePasswordRequest to and from a JSON object whose currentPassword and newPassword
 * strings are both required. One stringAdapter serves both fields. fromJson fills two nullable
 * locals while scanning keys and builds the request only once both are set, and toJson emits them
 * in declaration order.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UpdatePasswordRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdatePasswordRequest>() {
  /**
   * Indexes 0 and 1 from selectName map to currentPassword and newPassword, in this order.
   */
  val options: JsonReader.Options = JsonReader.Options.of("currentPassword", "newPassword")

  val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "currentPassword")

  /**
   * Example: {"currentPassword":"a","newPassword":null} throws unexpectedNull at the second key,
   * whereas {"currentPassword":"a"} reads to the end and then throws missingProperty for
   * newPassword.
   */
  override fun fromJson(reader: JsonReader): UpdatePasswordRequest {
    var currentPassword: String? = null
    var newPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          currentPassword = stringAdapter.fromJson(reader)
          if (currentPassword == null) {
            throw Util.unexpectedNull("currentPassword", "currentPassword", reader)
          }
        }
        1 -> {
          newPassword = stringAdapter.fromJson(reader)
          if (newPassword == null) {
            throw Util.unexpectedNull("newPassword", "newPassword", reader)
          }
        }
      }
    }
    reader.endObject()
    if (currentPassword == null) {
      throw Util.missingProperty("currentPassword", "currentPassword", reader)
    }
    if (newPassword == null) {
      throw Util.missingProperty("newPassword", "newPassword", reader)
    }
    return UpdatePasswordRequest(
        currentPassword = currentPassword,
        newPassword = newPassword
    )
  }

  /**
   * Rejects a null request; callers that need JSON null must wrap the adapter with nullSafe(), as
   * the message says.
   */
  override fun toJson(writer: JsonWriter, value: UpdatePasswordRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPassword")
    stringAdapter.toJson(writer, value.currentPassword)
    writer.name("newPassword")
    stringAdapter.toJson(writer, value.newPassword)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UpdatePasswordRequest").append(')')
  }
}
