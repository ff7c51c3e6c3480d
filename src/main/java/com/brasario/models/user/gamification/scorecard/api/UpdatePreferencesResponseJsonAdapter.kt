/*
 * Converts the update-preferences answer between JSON and UpdatePreferencesResponse, whose one
 * key, success, is optional and nullable. fromJson keeps the last success it reads and skips every
 * other key. It never throws for a missing or null success.
 */
package com.brasario.models.user.gamification.scorecard.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * success may be absent or null; callers treat that as a failed update.
 */
class UpdatePreferencesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePreferencesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")

    /**
     * javaObjectType asks Moshi for the boxed Boolean adapter, which returns null for a JSON null
     * instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    override fun toString(): String = "GeneratedJsonAdapter(UpdatePreferencesResponse)"

    override fun fromJson(reader: JsonReader): UpdatePreferencesResponse {
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} and {"success":null} both give success null, while {"success":true} gives true.
        return UpdatePreferencesResponse(
            success = success,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdatePreferencesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }
}
