/*
 * Converts PlacedBidResponse to and from a JSON object with one integer key, bidId, using Moshi's
 * streaming reader and writer. Extra keys are skipped, and bidId must be present and non-null or
 * reading fails.
 */
package com.brasario.models.auction.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PlacedBidResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlacedBidResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bidId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "bidId")

    override fun fromJson(reader: JsonReader): PlacedBidResponse {
        // The boxed Int? tells apart a bidId not yet seen from a real 0. For example, {"bidId":0}
        // still builds the response, while {} throws missingProperty.
        var bidId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bidId = intAdapter.fromJson(reader) ?: throw unexpectedNull("bidId", "bidId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlacedBidResponse(
            bidId = bidId ?: throw missingProperty("bidId", "bidId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlacedBidResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bidId")
        // bidId is a non-null Int, so the output always contains the key. For example, bidId 42
        // writes {"bidId":42}.
        intAdapter.toJson(writer, value_.bidId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlacedBidResponse)"
}
