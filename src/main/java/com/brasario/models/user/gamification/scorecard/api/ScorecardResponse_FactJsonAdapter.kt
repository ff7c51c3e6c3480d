/*
 * Converts one reward goal between JSON and ScorecardResponse.Fact, which has three string keys
 * and three int keys: progress, points and goal. fromJson collects values in any key order and
 * skips names outside options. It checks for absent fields only after the object closes, and
 * toJson writes the six keys in the order of options.
 */
package com.brasario.models.user.gamification.scorecard.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Every field is required and non-null. Keys not listed in options are skipped.
 */
class ScorecardResponse_FactJsonAdapter(moshi: Moshi) : JsonAdapter<ScorecardResponse.Fact>() {
    /**
     * Branch indices follow this list, from id at 0 to goal at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "progress", "points", "goal")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One Int adapter serves progress, points and goal, so a change to how ints are read changes
     * all three.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "progress")

    override fun toString(): String = "GeneratedJsonAdapter(ScorecardResponse.Fact)"

    override fun fromJson(reader: JsonReader): ScorecardResponse.Fact {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var progress: Int? = null
        var points: Int? = null
        var goal: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                // progress is stored as sent. Nothing here compares it with goal, so a progress of
                // 7 with a goal of 5 reads without error.
                3 -> progress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress", "progress", reader)
                4 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points", reader)
                5 -> goal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goal", "goal", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue passes over the unknown value whatever its shape, so extra keys
                    // holding objects or arrays do not break reading.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A Fact object that has the other five keys but lacks goal fails here at the last
        // argument, after the first five pass.
        return ScorecardResponse.Fact(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
            points = points ?: throw Util.missingProperty("points", "points", reader),
            goal = goal ?: throw Util.missingProperty("goal", "goal", reader),
        )
    }

    /**
     * Writing a null fact throws rather than emitting JSON null. The nullSafe() wrapper is the way
     * to allow null.
     */
    override fun toJson(writer: JsonWriter, value_: ScorecardResponse.Fact?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("progress")
        intAdapter.toJson(writer, value_.progress)
        writer.name("points")
        intAdapter.toJson(writer, value_.points)
        writer.name("goal")
        intAdapter.toJson(writer, value_.goal)
        writer.endObject()
    }
}
