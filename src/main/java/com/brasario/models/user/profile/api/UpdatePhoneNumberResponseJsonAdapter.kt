/*
 * Converts UpdatePhoneNumberResponse to and from a JSON object whose three string fields are all
 * optional. fromJson assigns each recognised key through stringAdapter and builds the response
 * even when none appear; toJson writes the three names in a fixed order.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdatePhoneNumberResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdatePhoneNumberResponse>() {
  /**
   * Positions 0, 1 and 2 select phoneNumber, phoneAccessToken and phoneVerificationId in fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "phoneAccessToken",
      "phoneVerificationId")

  val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "phoneNumber")

  /**
   * There are no null checks, so a missing key and an explicit JSON null both leave the field
   * null. An empty object yields a response with all three fields null.
   */
  override fun fromJson(reader: JsonReader): UpdatePhoneNumberResponse {
    var phoneNumber: String? = null
    var phoneAccessToken: String? = null
    var phoneVerificationId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> phoneNumber = stringAdapter.fromJson(reader)
        1 -> phoneAccessToken = stringAdapter.fromJson(reader)
        2 -> phoneVerificationId = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return UpdatePhoneNumberResponse(
        phoneNumber = phoneNumber,
        phoneAccessToken = phoneAccessToken,
        phoneVerificationId = phoneVerificationId
    )
  }

  /**
   * Null fields go to stringAdapter as null; whether the name and null appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: UpdatePhoneNumberResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("phoneAccessToken")
    stringAdapter.toJson(writer, value.phoneAccessToken)
    writer.name("phoneVerificationId")
    stringAdapter.toJson(writer, value.phoneVerificationId)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdatePhoneNumberResponse").append(')')
  }
}
