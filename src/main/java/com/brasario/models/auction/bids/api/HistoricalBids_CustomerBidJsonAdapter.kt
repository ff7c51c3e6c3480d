/*
 * Converts HistoricalBids.CustomerBid to and from JSON through Moshi's streaming API. Each of the
 * five keys has its own delegate adapter, which is fetched from the Moshi instance at
 * construction. fromJson gathers the values into nullable locals, rejects explicit nulls for the
 * four required fields, and checks for absent ones once the object has closed. orderId is the only
 * field that may be null or missing. toJson writes the fields back under the same names and in the
 * same order.
 */
package com.brasario.models.auction.bids.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class HistoricalBids_CustomerBidJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoricalBids.CustomerBid>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lotId", "lastBidAmount",
        "lastBidDate", "isWonBid", "orderId")

    private val lotIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "lotId")

    /**
     * The Int delegate reads the amount as a whole number, and a value with a fraction or one
     * outside the Int range makes it throw.
     */
    private val lastBidAmountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "lastBidAmount")

    /**
     * Date is looked up when this adapter is constructed, so the Moshi instance must already be
     * able to supply a Date adapter at that point.
     */
    private val lastBidDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
        "lastBidDate")

    private val isWonBidAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isWonBid")

    private val orderIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "orderId")

    override fun fromJson(reader: JsonReader): HistoricalBids.CustomerBid {
        var lotId: String? = null
        // Boxed nullable locals let the code tell a key that was never seen apart from a seen
        // value, including 0 or false.
        var lastBidAmount: Int? = null
        var lastBidDate: Date? = null
        var isWonBid: Boolean? = null
        var orderId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    lotId = lotIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotId", "lotId",
                        reader)
                }

                1 -> {
                    // A JSON null for the amount fails here, rather than being turned into 0.
                    lastBidAmount = lastBidAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastBidAmount",
                        "lastBidAmount", reader)
                }

                2 -> {
                    lastBidDate = lastBidDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastBidDate",
                        "lastBidDate", reader)
                }

                3 -> {
                    isWonBid = isWonBidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWonBid",
                        "isWonBid", reader)
                }

                4 -> {
                    orderId = orderIdAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in the written order, so the first absent field in the
        // sequence lotId, lastBidAmount, lastBidDate, isWonBid is the one reported.
        return HistoricalBids.CustomerBid(
            lotId = lotId ?: throw Util.missingProperty("lotId", "lotId", reader),
            lastBidAmount = lastBidAmount ?: throw Util.missingProperty("lastBidAmount",
                "lastBidAmount", reader),
            lastBidDate = lastBidDate ?: throw Util.missingProperty("lastBidDate", "lastBidDate",
                reader),
            isWonBid = isWonBid ?: throw Util.missingProperty("isWonBid", "isWonBid", reader),
            orderId = orderId
        )
    }

    override fun toJson(writer: JsonWriter, value: HistoricalBids.CustomerBid?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lotId")
        lotIdAdapter.toJson(writer, value.lotId)

        writer.name("lastBidAmount")
        // The raw lastBidAmount is written, not lastBidDollars; the derived property is not a
        // constructor parameter, so it is not serialized, and a round trip keeps the full amount,
        // for example 12599.
        lastBidAmountAdapter.toJson(writer, value.lastBidAmount)

        writer.name("lastBidDate")
        lastBidDateAdapter.toJson(writer, value.lastBidDate)

        writer.name("isWonBid")
        isWonBidAdapter.toJson(writer, value.isWonBid)

        writer.name("orderId")
        orderIdAdapter.toJson(writer, value.orderId)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("HistoricalBids.CustomerBid").append(')')
        }
    }
}
