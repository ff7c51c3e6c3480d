/*
 * Serializes NewCodeRequest to a two-key JSON object and parses it back, sharing one String
 * adapter between customerId and phoneNumber. Parsing fills nullable locals in a key-matching loop
 * and skips keys outside the options table. It throws at once for a JSON null, or for a missing
 * key once the object ends.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewCodeRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewCodeRequest>() {
    /**
     * customerId is option 0 and phoneNumber option 1, matching the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("customerId", "phoneNumber")

    /**
     * The same adapter reads and writes both fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "customerId")

    override fun fromJson(reader: JsonReader): NewCodeRequest {
        var customerId: String? = null
        // Both start null; a repeated key replaces the earlier value.
        var phoneNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    customerId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "customerId",
                                "customerId",
                                reader,
                            )

                1 ->
                    phoneNumber =
                        stringAdapter.fromJson(reader)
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

        // Example: {"phoneNumber":"1","extra":true} skips extra, then fails here with a
        // missing-property error for customerId.
        return NewCodeRequest(
            customerId = customerId
                ?: throw Util.missingProperty(
                    "customerId",
                    "customerId",
                    reader,
                ),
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
        value: NewCodeRequest?,
    ) {
        // Refuses a null request instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Keys are emitted as customerId then phoneNumber on every call.
        writer.beginObject()
        writer.name("customerId")
        stringAdapter.toJson(writer, value.customerId)

        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${NewCodeRequest::class.java.simpleName})"
}
