/*
 * Converts PlaceBidRequest to and from JSON with the keys lotId, price and screenScrapes. The
 * nested object goes to a ScreenScrapes adapter that Moshi supplies when this adapter is
 * constructed. Reading gathers each field into a nullable local and skips unknown keys. It checks
 * for missing fields only after endObject, so key order does not matter. Writing emits the three
 * keys in declaration order.
 */
package com.brasario.models.auction.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PlaceBidRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlaceBidRequest>() {
    /**
     * Each name's position becomes the selectName result, so the branches 0, 1 and 2 in fromJson
     * must stay aligned with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lotId", "price",
        "screenScrapes")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lotId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "price")

    private val screenScrapesAdapter: JsonAdapter<PlaceBidRequest.ScreenScrapes> =
        moshi.adapter(PlaceBidRequest.ScreenScrapes::class.java, emptySet(),
            "screenScrapes")

    override fun fromJson(reader: JsonReader): PlaceBidRequest {
        var lotId: String? = null
        var price: Int? = null
        var screenScrapes: PlaceBidRequest.ScreenScrapes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lotId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lotId", "lotId", reader)
                // For example, {"price":150} stores 150. A null for this field or either of the
                // other two fails at once, and the error carries the field name and the reader's
                // path.
                1 -> price = intAdapter.fromJson(reader) ?: throw unexpectedNull("price", "price", reader)
                2 -> screenScrapes = screenScrapesAdapter.fromJson(reader) ?: throw unexpectedNull("screenScrapes", "screenScrapes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing field is reported through missingProperty. For example, with
        // {"lotId":"a","price":5} the first two checks pass and the screenScrapes check throws.
        return PlaceBidRequest(
            lotId = lotId ?: throw missingProperty("lotId", "lotId", reader),
            price = price ?: throw missingProperty("price", "price", reader),
            screenScrapes = screenScrapes ?: throw missingProperty("screenScrapes",
                "screenScrapes", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlaceBidRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lotId")
        stringAdapter.toJson(writer, value_.lotId)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("screenScrapes")
        screenScrapesAdapter.toJson(writer, value_.screenScrapes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlaceBidRequest)"
}
