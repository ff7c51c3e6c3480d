/*
 * Converts the JSON form of AuctionDetailResponse.Upgrade to and from the model, with a required
 * "productTitle" string and a required "stockIsAvailable" boolean. Because both values must be
 * present and non-null, fromJson calls the constructor directly and needs no presence mask or
 * reflective constructor. toJson always writes both keys in the same order.
 */
package com.brasario.models.auction.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuctionDetailResponse_UpgradeJsonAdapter(moshi: Moshi) : JsonAdapter<AuctionDetailResponse.Upgrade>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productTitle",
        "stockIsAvailable"
    )

    private val productTitleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productTitle")

    /**
     * This adapter is looked up by the primitive boolean class rather than the boxed one.
     */
    private val stockIsAvailableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "stockIsAvailable")

    override fun fromJson(reader: JsonReader): AuctionDetailResponse.Upgrade? {
        var _reader = reader
        _reader.beginObject()
        var productTitle: String? = null
        var stockIsAvailable: Boolean? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // A JSON null for either key fails immediately with unexpectedNull, naming the key
                // and the reader's current path.
                0 -> productTitle = productTitleAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("productTitle", "productTitle", _reader)

                1 -> stockIsAvailable = stockIsAvailableAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("stockIsAvailable", "stockIsAvailable", _reader)

                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // A key missing from the object leaves its local variable null and fails here. For
        // example, {"productTitle":"X"} throws missingProperty for stockIsAvailable.
        return AuctionDetailResponse.Upgrade(
            productTitle = productTitle ?: throw Util.missingProperty("productTitle", "productTitle", _reader),
            stockIsAvailable = stockIsAvailable ?: throw Util.missingProperty("stockIsAvailable", "stockIsAvailable", _reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null. Callers that need null output must wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AuctionDetailResponse.Upgrade?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productTitle")
        productTitleAdapter.toJson(writer, value.productTitle)
        writer.name("stockIsAvailable")
        stockIsAvailableAdapter.toJson(writer, value.stockIsAvailable)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("AuctionDetailResponse.Upgrade").append(')')
    }
}
