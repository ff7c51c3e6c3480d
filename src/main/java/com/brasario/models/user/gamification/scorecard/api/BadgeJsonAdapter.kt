/*
 * Converts a gamification badge between the JSON object of the badges endpoint and the api Badge
 * class. fromJson gathers each field into a nullable local while walking the keys in any order. It
 * builds the Badge once the object is closed, so a field is checked for absence only after every
 * key has been read. toJson writes the seven keys in a fixed order, each through the adapter held
 * for its type.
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
class BadgeJsonAdapter(moshi: Moshi) : JsonAdapter<Badge>() {
    /**
     * The when in fromJson relies on these positions: id is 0 and isSeen is 6. A name added or
     * moved here needs its branch index changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "imageUrl", "points", "isUnlocked", "isSeen")

    /**
     * One String adapter serves id, title, description and imageUrl. The name passed to moshi only
     * labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "points")

    /**
     * Shared by isUnlocked and isSeen.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isUnlocked")

    override fun toString(): String = "GeneratedJsonAdapter(Badge)"

    override fun fromJson(reader: JsonReader): Badge {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var points: Int? = null
        var isUnlocked: Boolean? = null
        var isSeen: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so {"id":"a","id":"b"} yields id b.
                // A JSON null for a String field fails here at once, with the key's path in the
                // error.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                4 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points", reader)
                5 -> isUnlocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUnlocked", "isUnlocked", reader)
                6 -> isSeen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSeen", "isSeen", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked in constructor order, so an object holding only id and points fails
        // on title first.
        return Badge(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            points = points ?: throw Util.missingProperty("points", "points", reader),
            isUnlocked = isUnlocked ?: throw Util.missingProperty("isUnlocked", "isUnlocked", reader),
            isSeen = isSeen ?: throw Util.missingProperty("isSeen", "isSeen", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Badge?) {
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
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("points")
        intAdapter.toJson(writer, value_.points)
        writer.name("isUnlocked")
        booleanAdapter.toJson(writer, value_.isUnlocked)
        writer.name("isSeen")
        booleanAdapter.toJson(writer, value_.isSeen)
        writer.endObject()
    }
}
