/*
 * Converts RegistrationRequest to and from a JSON object with Moshi. fromJson reads name by name
 * into nullable locals, matching keys against options by index. It builds the object only after
 * the closing brace, so key order in the input does not matter. toJson writes all seven keys in a
 * fixed order. Both directions use the JSON keys newsletterOptin and recaptcha for the
 * newsletterOption and captchaToken properties.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RegistrationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationRequest>() {
  /**
   * Key indices here must match the when branches in fromJson: index 5 is newsletterOptin and 6 is
   * recaptcha.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "firstName",
      "lastName", "phoneNumber", "newsletterOptin", "recaptcha")

  /**
   * One shared String adapter serves all six text fields; it yields null for a JSON null, which
   * fromJson rejects.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "newsletterOption")

  override fun toString(): String = "GeneratedJsonAdapter(RegistrationRequest)"

  override fun fromJson(reader: JsonReader): RegistrationRequest {
    var email: String? = null
    var password: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phoneNumber: String? = null
    var newsletterOption: Boolean? = null
    var captchaToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for keys not in options. A repeated key overwrites the earlier
      // value, so the last one wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws at once, naming both the property and its
        // JSON key, such as newsletterOption and newsletterOptin.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "email", "email", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "password", "password", reader)
        2 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "firstName", "firstName", reader)
        3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "lastName", "lastName", reader)
        4 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "phoneNumber", "phoneNumber", reader)
        5 -> newsletterOption = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("newsletterOption", "newsletterOptin",
                reader)
        6 -> captchaToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "captchaToken", "recaptcha", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen leaves its local null, and the first such property in declaration order
    // throws a missing-property error; for example, an object with no recaptcha key fails on
    // captchaToken.
    return RegistrationRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password",
            reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName",
            reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName",
            reader),
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber",
            "phoneNumber", reader),
        newsletterOption = newsletterOption ?: throw Util.missingProperty(
            "newsletterOption", "newsletterOptin", reader),
        captchaToken = captchaToken ?: throw Util.missingProperty("captchaToken",
            "recaptcha", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RegistrationRequest?) {
    // A null request cannot be written; callers needing JSON null must wrap the adapter with
    // nullSafe, as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("newsletterOptin")
    booleanAdapter.toJson(writer, value.newsletterOption)
    writer.name("recaptcha")
    stringAdapter.toJson(writer, value.captchaToken)
    writer.endObject()
  }
}
