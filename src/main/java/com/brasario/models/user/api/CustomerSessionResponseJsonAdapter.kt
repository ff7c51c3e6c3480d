/*
 * Converts CustomerSessionResponse to and from a JSON object with seven required string members,
 * all handled by one shared String adapter. fromJson gathers each matched member into its own
 * nullable local, in whatever order the members arrive. Only after the closing brace does it check
 * that every one was set. toJson writes all seven in declaration order and never omits a member.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomerSessionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomerSessionResponse>() {
  /**
   * Each name's position here is the index selectName returns. Branches 0 through 6 in fromJson
   * must stay aligned with this list when members are added or reordered.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customerId", "gigyaUID",
      "firstName", "lastName", "email", "status", "phoneNumber")

  /**
   * One adapter instance is reused for all seven string members.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "customerId")

  override fun fromJson(reader: JsonReader): CustomerSessionResponse {
    // Each local stays null until its member is read, which is how the final step detects a
    // missing member.
    var customerId: String? = null
    var gigyaUID: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var status: String? = null
    var phoneNumber: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId", "customerId",
            reader)
        1 -> gigyaUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gigyaUID", "gigyaUID",
            reader)
        2 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName",
            reader)
        // Empty strings pass through unchanged. Only a JSON null is rejected.
        4 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
        5 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        6 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
            "phoneNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in parameter order and stop at the first gap, so a payload lacking both email
    // and status reports email.
    return CustomerSessionResponse(
        customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
        gigyaUID = gigyaUID ?: throw Util.missingProperty("gigyaUID", "gigyaUID", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
    )
  }

  /**
   * Every field of value is non-null by type, so each write below produces a JSON string.
   */
  override fun toJson(writer: JsonWriter, value: CustomerSessionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("customerId")
    stringAdapter.toJson(writer, value.customerId)
    writer.name("gigyaUID")
    stringAdapter.toJson(writer, value.gigyaUID)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CustomerSessionResponse)"
}
