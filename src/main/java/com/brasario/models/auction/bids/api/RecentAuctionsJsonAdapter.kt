/*
 * Converts RecentAuctions to and from JSON by handling the single lots key itself and passing the
 * list, element by element, to the adapter Moshi supplies for LotWithBid. Reading needs lots to be
 * present and non-null; writing needs a non-null value.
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

class RecentAuctionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecentAuctions>() {
    /**
     * Index 0 of this option set maps to lots in the when below; selectName returns -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lots")

    private val lotsAdapter: JsonAdapter<List<RecentAuctions.LotWithBid>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecentAuctions.LotWithBid::class.java), emptySet(), "lots")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RecentAuctions {
        reader.beginObject()
        var lots: List<RecentAuctions.LotWithBid>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for lots fails here at once, while an absent key is caught only
                // after the loop.
                0 -> lots =
                    lotsAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "lots",
                        "lots",
                        reader,
                    )
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields in the payload
                    // don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecentAuctions(
            lots =
                lots ?: throw missingProperty("lots", "lots", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RecentAuctions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lots")
        lotsAdapter.toJson(writer, value_.lots)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecentAuctions)"
}
