/*
 * Converts UpdateProfileRequest to and from a JSON object with required firstName and lastName
 * strings and optional gender and dateOfBirth. Each field type gets its own adapter from the Moshi
 * instance passed in, and dateOfBirth is looked up with the DateOfBirth qualifier. fromJson scans
 * keys once and validates the names after endObject, and toJson writes all four fields in
 * declaration order.
 */
package com.brasario.models.user.profile.api

import com.brasario.models.common.adapter.DateOfBirth
import com.brasario.models.user.profile.Gender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.util.Date

class UpdateProfileRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateProfileRequest>() {
  /**
   * Selection indexes 0 to 3 follow this order: firstName, lastName, gender, dateOfBirth.
   */
  val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "gender",
      "dateOfBirth")

  val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  /**
   * Gender conversion is whatever adapter the Moshi instance returns for Gender.
   */
  val genderAdapter: JsonAdapter<Gender?> =
      moshi.adapter(Gender::class.java, emptySet(), "gender")

  // The date of birth is read and written through the @DateOfBirth Date adapter.
  val dateOfBirthAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java,
      setOf(DateOfBirth()),
      "dateOfBirth")

  /**
   * firstName and lastName throw on JSON null or when missing; gender and dateOfBirth accept both
   * and stay null. A repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): UpdateProfileRequest {
    var firstName: String? = null
    var lastName: String? = null
    var gender: Gender? = null
    var dateOfBirth: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          firstName = stringAdapter.fromJson(reader)
          if (firstName == null) {
            throw Util.unexpectedNull("firstName", "firstName", reader)
          }
        }
        1 -> {
          lastName = stringAdapter.fromJson(reader)
          if (lastName == null) {
            throw Util.unexpectedNull("lastName", "lastName", reader)
          }
        }
        2 -> gender = genderAdapter.fromJson(reader)
        3 -> dateOfBirth = dateOfBirthAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    if (firstName == null) {
      throw Util.missingProperty("firstName", "firstName", reader)
    }
    if (lastName == null) {
      throw Util.missingProperty("lastName", "lastName", reader)
    }
    return UpdateProfileRequest(
        firstName = firstName,
        lastName = lastName,
        gender = gender,
        dateOfBirth = dateOfBirth
    )
  }

  /**
   * gender and dateOfBirth may be null and are passed to their adapters as such.
   */
  override fun toJson(writer: JsonWriter, value: UpdateProfileRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("gender")
    genderAdapter.toJson(writer, value.gender)
    writer.name("dateOfBirth")
    dateOfBirthAdapter.toJson(writer, value.dateOfBirth)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UpdateProfileRequest").append(')')
  }
}
