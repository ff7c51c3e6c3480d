/*
 * Converts ProfileSettingsResponse.ContactDetails to and from a JSON object with the keys email,
 * emailUnverified and phoneNumber. fromJson matches each key against the options table and reads
 * its value with a per-field adapter from the constructor's Moshi. Only email is required; the
 * other two stay null when they are absent or null. Unknown keys are skipped along with their
 * values, and toJson writes the three keys in a fixed order.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileSettingsResponse_ContactDetailsJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProfileSettingsResponse.ContactDetails>() {

    private val options: JsonReader.Options = JsonReader.Options.of("email", "emailUnverified",
            "phoneNumber")

    private val emailAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "email")


    /**
     * Because this is typed as Any, emailUnverified holds whatever untyped value Moshi's object
     * adapter produces for the JSON found, without a string check.
     */
    private val emailUnverifiedAdapter: JsonAdapter<Any> = moshi.adapter<Any>(Any::class.java,
            emptySet(), "emailUnverified")

    private val phoneNumberAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "phoneNumber")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileSettingsResponse.ContactDetails)"

    override fun fromJson(reader: JsonReader): ProfileSettingsResponse.ContactDetails {
        var email: String? = null
        var emailUnverified: Any? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = emailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                }
                1 -> {
                    // There is no null check, so a JSON null and an absent key both leave
                    // emailUnverified null, and the constructor below accepts that.
                    emailUnverified = emailUnverifiedAdapter.fromJson(reader)
                }
                2 -> {
                    phoneNumber = phoneNumberAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only email is checked here; a missing email throws even when the other two keys were
        // read.
        return ProfileSettingsResponse.ContactDetails(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                emailUnverified = emailUnverified,
                phoneNumber = phoneNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileSettingsResponse.ContactDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        emailAdapter.toJson(writer, value_.email)
        writer.name("emailUnverified")
        emailUnverifiedAdapter.toJson(writer, value_.emailUnverified)
        writer.name("phoneNumber")
        phoneNumberAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }
}
