/*
 * Reads and writes VerifyPhoneResponse as a JSON object with the boolean keys result, isBlocked
 * and resendMessage, all through one shared boolean adapter. fromJson collects values into
 * nullable locals in whatever order the keys arrive, skips unknown keys, and builds the response
 * only once the object has closed. toJson writes the three keys in a fixed order and refuses a
 * null value.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class VerifyPhoneResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyPhoneResponse>() {
    /**
     * The indexes 0, 1 and 2 used in fromJson follow this order, so the list and the when branches
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "isBlocked",
            "resendMessage")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "result")

    override fun fromJson(reader: JsonReader): VerifyPhoneResponse {
        var result: Boolean? = null
        var isBlocked: Boolean? = null
        var resendMessage: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any flag throws instead of defaulting to false. A duplicate key
                // keeps the last value read.
                0 -> result = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("result",
                        "result", reader)
                1 -> isBlocked = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isBlocked",
                        "isBlocked", reader)
                2 -> resendMessage = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("resendMessage",
                        "resendMessage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so extra server fields of
                    // any shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three flags are required. A body such as {"result":true,"isBlocked":false} throws
        // missingProperty for resendMessage.
        return VerifyPhoneResponse(
                result = result ?: throw missingProperty("result", "result", reader),
                isBlocked = isBlocked ?: throw missingProperty("isBlocked", "isBlocked", reader),
                resendMessage = resendMessage ?: throw missingProperty("resendMessage", "resendMessage",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerifyPhoneResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value_.result)
        writer.name("isBlocked")
        booleanAdapter.toJson(writer, value_.isBlocked)
        writer.name("resendMessage")
        booleanAdapter.toJson(writer, value_.resendMessage)
        writer.endObject()
    }

    /**
     * 41 is the exact length: 21 for the prefix, 19 for the class name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("VerifyPhoneResponse").append(')')
    }
}
