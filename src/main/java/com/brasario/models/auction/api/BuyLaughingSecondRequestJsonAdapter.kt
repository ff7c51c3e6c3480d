/*
 * Converts BuyLaughingSecondRequest to and from a JSON object with a single lotId key, using
 * Moshi's streaming reader and writer. Parsing accepts extra keys and any key order, but lotId
 * must be present and non-null.
 */
package com.brasario.models.auction.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class BuyLaughingSecondRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BuyLaughingSecondRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lotId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lotId")

    override fun fromJson(reader: JsonReader): BuyLaughingSecondRequest {
        var lotId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If lotId appears twice, the later value replaces the earlier one, because each
                // match simply reassigns the local.
                0 -> lotId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lotId", "lotId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BuyLaughingSecondRequest(
            lotId = lotId ?: throw missingProperty("lotId", "lotId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BuyLaughingSecondRequest?) {
        // A null value is refused rather than written as JSON null. Callers that need null must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lotId")
        stringAdapter.toJson(writer, value_.lotId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BuyLaughingSecondRequest)"
}
