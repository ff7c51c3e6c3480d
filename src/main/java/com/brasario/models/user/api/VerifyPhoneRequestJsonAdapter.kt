/*
 * Converts VerifyPhoneRequest to and from a JSON object with the keys customerId, phoneNumber and
 * code. Reading walks the object once and holds each value in a nullable local. The request is
 * built only after the object closes, so the keys may come in any order. Writing emits the three
 * keys in a fixed order. Both directions reuse a string adapter and an int adapter, each looked up
 * once from the given Moshi.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class VerifyPhoneRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyPhoneRequest>() {
    /**
     * The position of each key here is the index selectName returns in fromJson, so reordering
     * this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customerId",
            "phoneNumber", "code")

    /**
     * One adapter serves both customerId and phoneNumber.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "customerId")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")

    override fun fromJson(reader: JsonReader): VerifyPhoneRequest {
        var customerId: String? = null
        var phoneNumber: String? = null
        var code: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once. A repeated key simply overwrites the
                // earlier value, so the last occurrence wins.
                0 -> customerId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("customerId",
                        "customerId", reader)
                1 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull("phoneNumber",
                        "phoneNumber", reader)
                2 -> code = intAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty. For example,
        // an object with only customerId and code fails on phoneNumber.
        return VerifyPhoneRequest(
                customerId = customerId ?: throw missingProperty("customerId", "customerId", reader),
                phoneNumber = phoneNumber ?: throw missingProperty("phoneNumber", "phoneNumber",
                reader),
                code = code ?: throw missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerifyPhoneRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerId")
        stringAdapter.toJson(writer, value_.customerId)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * The capacity of 40 is the exact length: 21 characters of prefix, 18 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("VerifyPhoneRequest").append(')')
    }
}
