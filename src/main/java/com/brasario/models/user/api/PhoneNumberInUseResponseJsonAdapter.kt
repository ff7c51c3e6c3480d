/*
 * Converts PhoneNumberInUseResponse to and from a JSON object in which only isPhoneNumberInUse is
 * required. A Boolean adapter handles the flag, and one nullable String adapter is shared by
 * maskedEmail and tokenizedEmail. fromJson rejects a null or missing flag but passes the email
 * values through unchecked. toJson writes all three keys in a fixed order.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneNumberInUseResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PhoneNumberInUseResponse>() {
    private val options =
        JsonReader.Options.of(
            "isPhoneNumberInUse",
            "maskedEmail",
            "tokenizedEmail",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isPhoneNumberInUse")

    /**
     * Typed as nullable so both email fields can take its result without a null check.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "maskedEmail")

    override fun fromJson(reader: JsonReader): PhoneNumberInUseResponse {
        // The flag is held as a nullable Boolean so that an absent key can be told apart from
        // false.
        var isPhoneNumberInUse: Boolean? = null
        var maskedEmail: String? = null
        var tokenizedEmail: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    isPhoneNumberInUse =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isPhoneNumberInUse",
                                "isPhoneNumberInUse",
                                reader,
                            )

                // Both emails accept a JSON null, or stay null when absent.
                1 -> maskedEmail = stringAdapter.fromJson(reader)
                2 -> tokenizedEmail = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown key: its name and whole value are skipped, so the loop resumes at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"maskedEmail":"m"} fails here for isPhoneNumberInUse, while
        // {"isPhoneNumberInUse":false} yields a response with both emails null.
        return PhoneNumberInUseResponse(
            isPhoneNumberInUse = isPhoneNumberInUse
                ?: throw Util.missingProperty(
                    "isPhoneNumberInUse",
                    "isPhoneNumberInUse",
                    reader,
                ),
            maskedEmail = maskedEmail,
            tokenizedEmail = tokenizedEmail,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PhoneNumberInUseResponse?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("isPhoneNumberInUse")
        booleanAdapter.toJson(writer, value.isPhoneNumberInUse)

        writer.name("maskedEmail")
        stringAdapter.toJson(writer, value.maskedEmail)

        writer.name("tokenizedEmail")
        stringAdapter.toJson(writer, value.tokenizedEmail)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${PhoneNumberInUseResponse::class.java.simpleName})"
}
