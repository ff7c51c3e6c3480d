/*
 * Converts between a JSON object and a ConsentRequiredSection with Moshi. It reads and writes the
 * keys title, content and requiresConsent. fromJson matches each key by index against options,
 * decodes it through the shared String or Boolean adapter, and builds the section only after the
 * whole object is consumed and all three values are known. toJson writes the same three keys in
 * the same order, so a written section reads back into the same fields.
 */
package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConsentRequiredSectionJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentRequiredSection>() {
    /**
     * The position of each name here is the index selectName returns, so the cases in fromJson (0
     * title, 1 content, 2 requiresConsent) must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "content",
        "requiresConsent"
    )

    /**
     * One String adapter decodes and encodes both title and content.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Requested for the primitive boolean type, yet fromJson still checks its result for null
     * before accepting it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "requiresConsent")

    override fun toString(): String = "GeneratedJsonAdapter(ConsentRequiredSection)"

    override fun fromJson(reader: JsonReader): ConsentRequiredSection? {
        reader.beginObject()
        var title: String? = null
        var content: String? = null
        var requiresConsent: Boolean? = null
        // Keys may arrive in any order; a repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // A key that is present with a null value fails here at once through
                    // unexpectedNull, while a key that is left out fails after endObject through
                    // missingProperty.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
                2 -> {
                    requiresConsent = booleanAdapter.fromJson(reader)
                    if (requiresConsent == null) {
                        throw Util.unexpectedNull("requiresConsent",
                                "requiresConsent", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so any error reports a property missing from a
        // fully read object.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (content == null) {
            throw Util.missingProperty("content", "content", reader)
        }
        if (requiresConsent == null) {
            throw Util.missingProperty("requiresConsent", "requiresConsent", reader)
        }
        return ConsentRequiredSection(
            title,
            content,
            requiresConsent
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConsentRequiredSection?) {
        // A null section is rejected rather than written; wrapping this adapter with nullSafe is
        // what allows null to be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("requiresConsent")
        booleanAdapter.toJson(writer, value_.requiresConsent)
        writer.endObject()
    }
}
