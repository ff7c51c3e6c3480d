/*
 * Converts User to and from a JSON object with Moshi. fromJson accepts keys in any order, matches
 * them against the options table by index and fills nullable locals. Once the object is closed,
 * every field except gigyaUID must be present and non-null. toJson writes all seven keys in
 * declaration order. gigyaUID uses its own adapter and is passed to it even when it is null.
 */
package com.brasario.models.common.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

  /**
   * The order here gives the indices 0 to 6 that the when in fromJson switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customerId", "email",
      "firstName", "lastName", "status", "phoneNumber", "gigyaUID")

  /**
   * This adapter is shared by customerId, email, firstName, lastName and phoneNumber; the name
   * passed in only labels it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "customerId")

  private val statusAdapter: JsonAdapter<User.Status> = moshi.adapter(User.Status::class.java, emptySet(),
      "status")

  private val gigyaUidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gigyaUID")

  override fun fromJson(reader: JsonReader): User {
    var customerId: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var status: User.Status? = null
    var phoneNumber: String? = null
    var gigyaUid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unknown keys are skipped with their values, so extra server fields do not break
          // parsing.
          reader.skipValue()
        }
        // An explicit JSON null for a required string fails here with unexpectedNull instead of
        // being stored.
        0 -> customerId = stringAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("customerId", "customerId", reader)
        1 -> email = stringAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("email", "email", reader)
        2 -> firstName = stringAdapter.fromJson(reader)
                     ?: throw Util.unexpectedNull("firstName", "firstName", reader)
        3 -> lastName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastName", "lastName", reader)
        4 -> status = statusAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("status", "status", reader)
        5 -> phoneNumber = stringAdapter.fromJson(reader)
                       ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
        // There is no null check, so "gigyaUID": null and a missing gigyaUID key both leave it
        // null.
        6 -> gigyaUid = gigyaUidAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so an object that lacks both email and status
    // reports email as missing.
    return User(
        customerId = customerId
                     ?: throw Util.missingProperty("customerId", "customerId", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        firstName = firstName
                    ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        phoneNumber = phoneNumber
                      ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
        gigyaUID = gigyaUid
    )
  }

  override fun toJson(writer: JsonWriter, value_: User?) {
    // Only a non-null User can be written; the message points to nullSafe() for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerId")
    stringAdapter.toJson(writer, value_.customerId)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("gigyaUID")
    gigyaUidAdapter.toJson(writer, value_.gigyaUID)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(User)") }
}
