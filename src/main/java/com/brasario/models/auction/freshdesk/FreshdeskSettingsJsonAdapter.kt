/*
 * Converts the stored Freshchat settings between JSON and FreshdeskSettings. fromJson starts from
 * the default object, which has an empty map, and replaces it only when a restoreIds key is read.
 * An empty object or unknown keys therefore give empty settings, while an explicit null map fails.
 * toJson always writes the full map under restoreIds.
 */
package com.brasario.models.auction.freshdesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generator writes for [FreshdeskSettings]; a missing field keeps its default. */
class FreshdeskSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<FreshdeskSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("restoreIds")

    /**
     * The parameterized type asks Moshi for a map adapter that reads a JSON object whose keys and
     * values are all strings.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "restoreIds",
    )

    override fun fromJson(reader: JsonReader): FreshdeskSettings {
        // Starting from the default means a missing restoreIds key leaves an empty map. For
        // example, {} gives restoreIds = {}.
        var settings = FreshdeskSettings()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each time restoreIds is read, the whole settings object is replaced, so a
                // repeated key keeps only its last map. A null map fails here.
                0 -> settings = FreshdeskSettings(
                    mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restoreIds", "restoreIds", reader),
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return settings
    }

    /**
     * The map is written as a JSON object, including when it is empty.
     */
    override fun toJson(writer: JsonWriter, value_: FreshdeskSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("restoreIds")
        mapOfStringStringAdapter.toJson(writer, value_.restoreIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FreshdeskSettings)"
}
