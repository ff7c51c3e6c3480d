/*
 * Converts one scorecard badge between JSON and ScorecardResponse.Badge, using the JSON keys name,
 * achieved and isNew as they stand in the class. fromJson fills nullable locals as keys arrive in
 * any order, then constructs the badge after the object closes. toJson writes the seven keys in
 * the order of options.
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
class ScorecardResponse_BadgeJsonAdapter(moshi: Moshi) : JsonAdapter<ScorecardResponse.Badge>() {
    /**
     * fromJson's branches use these positions, id at 0 through isNew at 6. Reordering here without
     * renumbering the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description", "imageUrl", "level", "achieved", "isNew")

    /**
     * One String adapter reads id, name, description and imageUrl; level is the only Int.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")

    /**
     * Shared by achieved and isNew.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "achieved")

    override fun toString(): String = "GeneratedJsonAdapter(ScorecardResponse.Badge)"

    override fun fromJson(reader: JsonReader): ScorecardResponse.Badge {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var level: Int? = null
        var achieved: Boolean? = null
        var isNew: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If id appears twice, the last value wins. A null id fails at once with the
                // reader's path, before any later key is read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                4 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                5 -> achieved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("achieved", "achieved", reader)
                6 -> isNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNew", "isNew", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so an unknown key holding
                    // {"a":[1,2]} is passed over in one step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every local is checked in constructor order, so {"id":"b1","name":"Gold"} fails on
        // description, the first absent field.
        return ScorecardResponse.Badge(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            level = level ?: throw Util.missingProperty("level", "level", reader),
            achieved = achieved ?: throw Util.missingProperty("achieved", "achieved", reader),
            isNew = isNew ?: throw Util.missingProperty("isNew", "isNew", reader),
        )
    }

    /**
     * A null badge throws. A caller that may hold null has to wrap the adapter with nullSafe(),
     * which writes JSON null itself.
     */
    override fun toJson(writer: JsonWriter, value_: ScorecardResponse.Badge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("achieved")
        booleanAdapter.toJson(writer, value_.achieved)
        writer.name("isNew")
        booleanAdapter.toJson(writer, value_.isNew)
        writer.endObject()
    }
}
