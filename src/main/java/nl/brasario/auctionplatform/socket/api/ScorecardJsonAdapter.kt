/*
 * Maps a Scorecard to and from a JSON object with keys "statusBalance" and "canSpinWheel",
 * delegating to Moshi's Int and Boolean adapters. fromJson collects both values in any key order,
 * ignores extra keys, and builds the Scorecard only after the object closes. toJson writes both
 * keys in fixed order and refuses a null value.
 */
package nl.brasario.auctionplatform.socket.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScorecardJsonAdapter(moshi: Moshi) : JsonAdapter<Scorecard>() {

    val options: JsonReader.Options = JsonReader.Options.of("statusBalance", "canSpinWheel")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusBalance")

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "canSpinWheel")

    override fun fromJson(reader: JsonReader): Scorecard? {
        var statusBalance: Int? = null
        var canSpinWheel: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 or 1 by position in options and -1 for any other key.
            when (reader.selectName(options)) {
                // A JSON null for a known key fails at once rather than waiting for the
                // missing-property check below.
                0 -> statusBalance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusBalance",
                    "statusBalance",
                    reader
                )
                1 -> canSpinWheel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "canSpinWheel",
                    "canSpinWheel",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"statusBalance": 5} the loop ends with canSpinWheel still null, so missingProperty
        // throws here after the whole object is read.
        return Scorecard(
            statusBalance = statusBalance ?: throw Util.missingProperty(
                "statusBalance",
                "statusBalance",
                reader
            ),
            canSpinWheel = canSpinWheel ?: throw Util.missingProperty(
                "canSpinWheel",
                "canSpinWheel",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: Scorecard?) {
        // A null value must be handled by a nullSafe wrapper around this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusBalance")
        intAdapter.toJson(writer, value.statusBalance)
        writer.name("canSpinWheel")
        booleanAdapter.toJson(writer, value.canSpinWheel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Scorecard)"
}
