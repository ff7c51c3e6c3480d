/*
 * Reads and writes the check-version answer as a JSON object with one boolean key, updateRequired.
 * fromJson walks the object's keys through a pre-encoded name table and keeps the last
 * updateRequired it sees. It builds the response only after the closing brace, and toJson writes
 * the same key back.
 */
package com.brasario.models.user.forcedupdate.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckVersionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckVersionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("updateRequired")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "updateRequired"
    )

    override fun fromJson(reader: JsonReader): CheckVersionResponse {
        var updateRequired: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the name in options, here 0, or -1 for any other key
            // such as {"version":2}. An unmatched name is not consumed, so both the name and its
            // value have to be skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> updateRequired = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updateRequired", "updateRequired", reader)
            }
        }
        reader.endObject()
        // The field has no default, so a response without it is rejected.
        return CheckVersionResponse(
            updateRequired ?: throw Util.missingProperty("updateRequired", "updateRequired", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckVersionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updateRequired")
        booleanAdapter.toJson(writer, value_.updateRequired)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckVersionResponse)"
}
