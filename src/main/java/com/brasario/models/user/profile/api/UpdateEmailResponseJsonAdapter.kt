/*
 * Converts UpdateEmailResponse to and from a JSON object with two required string fields, email
 * and emailUnverified. fromJson walks the object's keys once, matches each against options by
 * position and reads the value through the shared stringAdapter; toJson writes both fields in a
 * fixed order.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UpdateEmailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateEmailResponse>() {
  /**
   * Key order matters: selectName returns 0 for email and 1 for emailUnverified, matching the
   * branches in fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options.of("email", "emailUnverified")

  val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "email")

  /**
   * Unknown keys are skipped, and a repeated key keeps its last value. A JSON null for either
   * field fails at once, while an absent field fails only after the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): UpdateEmailResponse {
    var email: String? = null
    var emailUnverified: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          email = stringAdapter.fromJson(reader)
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader)
          }
        }
        1 -> {
          emailUnverified = stringAdapter.fromJson(reader)
          if (emailUnverified == null) {
            throw Util.unexpectedNull("emailUnverified", "emailUnverified", reader)
          }
        }
      }
    }
    reader.endObject()
    if (email == null) {
      throw Util.missingProperty("email", "email", reader)
    }
    if (emailUnverified == null) {
      throw Util.missingProperty("emailUnverified", "emailUnverified", reader)
    }
    return UpdateEmailResponse(
        email = email,
        emailUnverified = emailUnverified
    )
  }

  /**
   * A null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: UpdateEmailResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("emailUnverified")
    stringAdapter.toJson(writer, value.emailUnverified)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UpdateEmailResponse").append(')')
  }
}
