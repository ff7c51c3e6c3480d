/*
 * Maps PhoneNumberInUseRequest to and from a JSON object, treating countryCode as optional and
 * phoneNumber as required. Each field has its own String adapter. fromJson stores countryCode
 * exactly as read, null included, while phoneNumber gets both the null check and the missing-key
 * check. toJson writes both keys in a fixed order.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneNumberInUseRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PhoneNumberInUseRequest>() {
    /**
     * Option 0 is countryCode and option 1 is phoneNumber, matching the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("countryCode", "phoneNumber")

    private val countryCodeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "countryCode")

    private val phoneNumberAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phoneNumber")

    override fun fromJson(reader: JsonReader): PhoneNumberInUseRequest {
        var countryCode: String? = null
        var phoneNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here: a JSON null or an absent key both leave countryCode null,
                // and the constructor accepts that.
                0 -> countryCode = countryCodeAdapter.fromJson(reader)
                1 ->
                    phoneNumber =
                        phoneNumberAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "phoneNumber",
                                "phoneNumber",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only phoneNumber can fail here; for {"countryCode":"x"} the result is a missing-property
        // error for phoneNumber.
        return PhoneNumberInUseRequest(
            countryCode = countryCode,
            phoneNumber = phoneNumber
                ?: throw Util.missingProperty(
                    "phoneNumber",
                    "phoneNumber",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PhoneNumberInUseRequest?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        // The key is named even when countryCode is null; what is written for the value is left to
        // countryCodeAdapter.
        writer.name("countryCode")
        countryCodeAdapter.toJson(writer, value.countryCode)

        writer.name("phoneNumber")
        phoneNumberAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${PhoneNumberInUseRequest::class.java.simpleName})"
}
