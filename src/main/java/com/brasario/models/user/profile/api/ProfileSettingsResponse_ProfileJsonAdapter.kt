/*
 * Converts ProfileSettingsResponse.Profile to and from a JSON object with firstName, lastName,
 * gender and dateOfBirth. fromJson reads the keys in any order and routes each one by its options
 * index to one of three adapters obtained from the constructor's Moshi. It builds the Profile once
 * the object has closed. firstName and lastName are required and non-null, while gender and
 * dateOfBirth accept null or absence. toJson writes all four keys in a fixed order.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ProfileSettingsResponse_ProfileJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProfileSettingsResponse.Profile>() {

    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "gender",
            "dateOfBirth")

    /**
     * This adapter serves both firstName and lastName, the two required string fields.
     */
    private val firstNameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "firstName")


    private val genderAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "gender")


    /**
     * How a dateOfBirth value becomes a Date depends on whichever Date adapter the Moshi instance
     * was built with.
     */
    private val dateOfBirthAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
            emptySet(), "dateOfBirth")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileSettingsResponse.Profile)"

    override fun fromJson(reader: JsonReader): ProfileSettingsResponse.Profile {
        var firstName: String? = null
        var lastName: String? = null
        var gender: String? = null
        var dateOfBirth: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = firstNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                }
                1 -> {
                    // lastName shares the firstName adapter but reports errors under its own name,
                    // so a null lastName is reported as lastName.
                    lastName = firstNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                }
                2 -> {
                    gender = genderAdapter.fromJson(reader)
                }
                3 -> {
                    dateOfBirth = dateOfBirthAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both names are checked after endObject, so a missing one is reported only after the
        // whole object has been consumed.
        return ProfileSettingsResponse.Profile(
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                gender = gender,
                dateOfBirth = dateOfBirth
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileSettingsResponse.Profile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        firstNameAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        firstNameAdapter.toJson(writer, value_.lastName)
        writer.name("gender")
        genderAdapter.toJson(writer, value_.gender)
        writer.name("dateOfBirth")
        dateOfBirthAdapter.toJson(writer, value_.dateOfBirth)
        writer.endObject()
    }
}
