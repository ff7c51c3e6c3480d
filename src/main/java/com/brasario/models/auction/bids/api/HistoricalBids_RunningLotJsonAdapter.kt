/*
 * Converts HistoricalBids.RunningLot to and from JSON through Moshi's streaming API, handling one
 * required key, lotId. fromJson skips other keys, rejects an explicit null, and after endObject
 * throws if lotId never appeared. toJson writes the single key back.
 */
package com.brasario.models.auction.bids.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HistoricalBids_RunningLotJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoricalBids.RunningLot>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lotId")

    private val lotIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "lotId")

    override fun fromJson(reader: JsonReader): HistoricalBids.RunningLot {
        var lotId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Extra keys are skipped, so an object that carries more than lotId still
                    // parses.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    lotId = lotIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotId", "lotId",
                        reader)
                }
            }
        }
        reader.endObject()
        // A lot object without lotId fails here instead of yielding a RunningLot with no id.
        return HistoricalBids.RunningLot(
            lotId = lotId ?: throw Util.missingProperty("lotId", "lotId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HistoricalBids.RunningLot?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lotId")
        lotIdAdapter.toJson(writer, value.lotId)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("HistoricalBids.RunningLot").append(')')
        }
    }
}
