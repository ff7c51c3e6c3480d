/*
 * Converts the update-preferences body, an object with the single boolean gamificationEnabled, to
 * and from JSON. fromJson skips any other key and requires this one once the object closes. toJson
 * writes just this key, so the body is always {"gamificationEnabled":true} or the same with false.
 */
package com.brasario.models.user.gamification.scorecard.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Writes the single gamificationEnabled key that the update-preferences endpoint takes.
 */
class UpdatePreferencesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePreferencesRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gamificationEnabled")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "gamificationEnabled")

    override fun toString(): String = "GeneratedJsonAdapter(UpdatePreferencesRequest)"

    override fun fromJson(reader: JsonReader): UpdatePreferencesRequest {
        var gamificationEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key keeps the last value, and a JSON null fails at once rather than
                // counting as false.
                0 -> gamificationEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gamificationEnabled", "gamificationEnabled", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} or an object with only other keys fails here with a missing-property error instead of
        // defaulting to false.
        return UpdatePreferencesRequest(
            gamificationEnabled = gamificationEnabled ?: throw Util.missingProperty("gamificationEnabled", "gamificationEnabled", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdatePreferencesRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gamificationEnabled")
        booleanAdapter.toJson(writer, value_.gamificationEnabled)
        writer.endObject()
    }
}
