/*
 * Reads and writes a TrackSelligentRequest as a JSON object with one string field, "id". fromJson
 * matches each key against options, fills id from the matching key and skips every other key.
 * toJson writes exactly that one field.
 */
package nl.brasario.auctionplatform.features.main.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The adapter Moshi's code generator writes for [TrackSelligentRequest]: {"id": ...}. */
class TrackSelligentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TrackSelligentRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): TrackSelligentRequest {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails at once. If "id" appears twice, the later value
                // overwrites the earlier one.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that never had an "id" key ends here with a missing-property error, for
        // example {} or {"x":1}.
        return TrackSelligentRequest(id ?: throw Util.missingProperty("id", "id", reader))
    }

    override fun toJson(writer: JsonWriter, value_: TrackSelligentRequest?) {
        // Nullable values must go through nullSafe(), which writes JSON null instead of calling
        // this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TrackSelligentRequest)"
}
