/*
 * Converts HistoricalBids to and from JSON with Moshi's streaming reader and writer. Delegate
 * adapters for String, Images, the CustomerBid list and RunningLot are looked up once from the
 * Moshi instance when the adapter is built. fromJson collects each matched key into a nullable
 * local and skips unknown keys. After the object closes, it throws for any required property that
 * was never seen. toJson writes the five keys in a fixed order.
 */
package com.brasario.models.auction.bids.api

import com.brasario.models.common.api.Images
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HistoricalBidsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoricalBids>() {
    /**
     * The when branches in fromJson use these positions, so the order of the names must match the
     * branch numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("erpProductId", "title", "image",
        "customerBids", "runningLot")

    // Shared by the non-null string properties erpProductId and title
    private val erpProductIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "erpProductId")

    private val imageAdapter: JsonAdapter<Images?> = moshi.adapter(Images::class.java, emptySet(),
        "image")

    private val customerBidsAdapter: JsonAdapter<List<HistoricalBids.CustomerBid>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HistoricalBids.CustomerBid::class.java),
        emptySet(), "customerBids")

    private val runningLotAdapter: JsonAdapter<HistoricalBids.RunningLot?> =
        moshi.adapter(HistoricalBids.RunningLot::class.java, emptySet(), "runningLot")

    override fun fromJson(reader: JsonReader): HistoricalBids {
        var erpProductId: String? = null
        var title: String? = null
        var image: Images? = null
        var customerBids: List<HistoricalBids.CustomerBid>? = null
        var runningLot: HistoricalBids.RunningLot? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, nested ones included, are skipped whole so
                    // parsing resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    erpProductId = erpProductIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("erpProductId",
                        "erpProductId", reader)
                }

                1 -> {
                    title = erpProductIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                }

                2 -> {
                    image = imageAdapter.fromJson(reader)
                }

                3 -> {
                    // A JSON null for customerBids throws, while an empty array [] is accepted and
                    // yields an empty list.
                    customerBids = customerBidsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerBids",
                        "customerBids", reader)
                }

                4 -> {
                    runningLot = runningLotAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Constructor arguments are evaluated left to right, so when both erpProductId and title
        // are absent, erpProductId is the one reported. image and runningLot stay null if their
        // keys are absent.
        return HistoricalBids(erpProductId ?: throw Util.missingProperty("erpProductId",
            "erpProductId", reader), title ?: throw Util.missingProperty("title", "title",
            reader), image, customerBids ?: throw Util.missingProperty("customerBids",
            "customerBids", reader), runningLot)
    }

    /**
     * A null value is rejected outright; a caller that needs to write null has to wrap the adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: HistoricalBids?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("erpProductId")
        erpProductIdAdapter.toJson(writer, value.erpProductId)

        writer.name("title")
        erpProductIdAdapter.toJson(writer, value.title)

        writer.name("image")
        imageAdapter.toJson(writer, value.image)

        writer.name("customerBids")
        customerBidsAdapter.toJson(writer, value.customerBids)

        writer.name("runningLot")
        runningLotAdapter.toJson(writer, value.runningLot)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("HistoricalBids").append(')')
        }
    }
}
