/*
 * Converts the mark-as-seen request body, an object whose ids key holds an array of badge id
 * strings, to and from JSON. Both directions hand the array to a list adapter that Moshi builds
 * from the List<String> type. Each element is therefore read or written as a string.
 */
package com.brasario.models.user.gamification.scorecard.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Writes the badge ids as one array, so all badges are marked in one request.
 */
class MarkAsSeenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MarkAsSeenRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    /**
     * newParameterizedType keeps the element type String, which the plain List class would lose to
     * erasure.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "ids")

    override fun toString(): String = "GeneratedJsonAdapter(MarkAsSeenRequest)"

    override fun fromJson(reader: JsonReader): MarkAsSeenRequest {
        var ids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted and gives an empty list. Only a missing or null ids key is
        // rejected.
        return MarkAsSeenRequest(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarkAsSeenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
