/*
 * Reads and writes RecentAuctionsResponse as a JSON object with two required keys, handing each
 * value to the Moshi adapter for RecentAuctions or for a list of HistoricalBids. fromJson collects
 * both into nullable locals while scanning keys in any order, then builds the response only after
 * the object closes; toJson writes both keys in a fixed order.
 */
package com.brasario.models.auction.bids.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

class RecentAuctionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecentAuctionsResponse>() {
    /**
     * Name positions here fix the when branches: recentAuctions is 0 and historicalBids is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recentAuctions", "historicalBids")

    private val recentAuctionsAdapter: JsonAdapter<RecentAuctions> =
        moshi.adapter(RecentAuctions::class.java, emptySet(), "recentAuctions")

    /**
     * The list type is built with Types so Moshi resolves an element adapter for HistoricalBids
     * rather than treating it as a raw List.
     */
    private val historicalBidsAdapter: JsonAdapter<List<HistoricalBids>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HistoricalBids::class.java),
            emptySet(),
            "historicalBids",
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RecentAuctionsResponse {
        reader.beginObject()
        var recentAuctions: RecentAuctions? = null
        var historicalBids: List<HistoricalBids>? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    recentAuctions =
                        recentAuctionsAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "recentAuctions",
                            "recentAuctions",
                            reader,
                        )
                1 ->
                    historicalBids =
                        historicalBidsAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "historicalBids",
                            "historicalBids",
                            reader,
                        )
                -1 -> {
                    // Unrecognized names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported here, after endObject, so the error is raised only once the
        // whole object has been consumed.
        return RecentAuctionsResponse(
            recentAuctions = recentAuctions
                ?: throw missingProperty("recentAuctions", "recentAuctions", reader),
            historicalBids =
                historicalBids ?: throw missingProperty("historicalBids", "historicalBids", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RecentAuctionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recentAuctions")
        recentAuctionsAdapter.toJson(writer, value_.recentAuctions)
        writer.name("historicalBids")
        historicalBidsAdapter.toJson(writer, value_.historicalBids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecentAuctionsResponse)"
}
