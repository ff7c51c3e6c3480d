/*
 * Converts ConsentRequiredItem to and from JSON, where content and requiresConsent are both
 * required. fromJson reads each field by its index in options, checks for a null value as soon as
 * it is read, and checks for absent keys only after endObject. Unknown names are skipped with
 * their values. toJson writes the two fields in the same order they appear in options.
 */
package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Same scheme as the Html adapter: two required fields and no defaults.
 */
class ConsentRequiredItemJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentRequiredItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "content",
        "requiresConsent"
    )

    /**
     * Declared non-null, yet fromJson may still hand back null for a JSON null, which is why the
     * branch below checks the result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * javaPrimitiveType is never null for Boolean, so the !! cannot throw; the adapter is looked
     * up for the primitive boolean type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "requiresConsent")

    override fun toString(): String = "GeneratedJsonAdapter(ConsentRequiredItem)"

    /**
     * The return type allows null, but every path below either returns an object or throws.
     */
    override fun fromJson(reader: JsonReader): ConsentRequiredItem? {
        // beginObject throws if the value is not a JSON object, for example a bare string.
        reader.beginObject()
        var content: String? = null
        var requiresConsent: Boolean? = null
        while (reader.hasNext()) {
            // 0 is content and 1 is requiresConsent, matching their order in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    content = stringAdapter.fromJson(reader)
                    // A null value fails at once. An absent key is caught after the loop, so the
                    // whole object is read before that failure.
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
                1 -> {
                    requiresConsent = booleanAdapter.fromJson(reader)
                    if (requiresConsent == null) {
                        throw Util.unexpectedNull("requiresConsent", "requiresConsent", reader)
                    }
                }
            }
        }
        // Closing the object first means an unknown trailing key is still consumed before a
        // missing field is reported.
        reader.endObject()
        // An object such as {"requiresConsent": true} reaches this point with content still null
        // and fails here.
        if (content == null) {
            throw Util.missingProperty("content", "content", reader)
        }
        if (requiresConsent == null) {
            throw Util.missingProperty("requiresConsent", "requiresConsent", reader)
        }
        return ConsentRequiredItem(
            content,
            requiresConsent
        )
    }

    /**
     * Writes both fields every time, since neither can be null in the model.
     */
    override fun toJson(writer: JsonWriter, value_: ConsentRequiredItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("requiresConsent")
        booleanAdapter.toJson(writer, value_.requiresConsent)
        writer.endObject()
    }
}
