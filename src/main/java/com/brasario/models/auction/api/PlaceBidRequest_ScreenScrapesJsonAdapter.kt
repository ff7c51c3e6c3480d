/*
 * Reads and writes PlaceBidRequest.ScreenScrapes, mapping the JSON key onScreenAuctionPriceAmount
 * to the nullable latestAmount property. No field here is required: an absent key, an explicit
 * null or an empty object all give latestAmount = null, with no missingProperty or unexpectedNull
 * check.
 */
package com.brasario.models.auction.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PlaceBidRequest_ScreenScrapesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaceBidRequest.ScreenScrapes>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("onScreenAuctionPriceAmount")

    /**
     * The boxed Integer type lets this adapter return null for a JSON null instead of failing,
     * which the nullable latestAmount needs.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "latestAmount")

    override fun fromJson(reader: JsonReader): PlaceBidRequest.ScreenScrapes {
        var latestAmount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> latestAmount = integerAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlaceBidRequest.ScreenScrapes(
            latestAmount = latestAmount,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlaceBidRequest.ScreenScrapes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onScreenAuctionPriceAmount")
        // Whether a null latestAmount keeps its key in the output depends on the writer's
        // serializeNulls setting.
        integerAdapter.toJson(writer, value_.latestAmount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlaceBidRequest.ScreenScrapes)"
}
