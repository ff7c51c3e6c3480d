/*
 * Converts CategoryDetailsResponse.Blocks to and from a JSON object whose only known key, lots,
 * must be present and non-null; any other key is skipped. The list is read and written through a
 * Moshi adapter for a List of AuctionResponse, which handles each element.
 */
package com.brasario.models.auction.category.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.brasario.models.auction.api.AuctionResponse

public class CategoryDetailsResponse_BlocksJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoryDetailsResponse.Blocks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lots")

    /**
     * A parameterized List type is built so Moshi resolves a collection adapter that reads every
     * element as AuctionResponse.
     */
    private val lotsAdapter: JsonAdapter<List<AuctionResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AuctionResponse::class.java),
            emptySet(), "lots")

    public override fun fromJson(reader: JsonReader): CategoryDetailsResponse.Blocks {
        var lots: List<AuctionResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lots =
                    lotsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lots", "lots",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted as an empty list; only an absent lots key reaches
        // missingProperty.
        return CategoryDetailsResponse.Blocks(
            lots = lots ?: throw Util.missingProperty("lots", "lots", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CategoryDetailsResponse.Blocks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lots")
        lotsAdapter.toJson(writer, value_.lots)
        writer.endObject()
    }

    /**
     * 52 is 21 for the prefix, plus 30 for CategoryDetailsResponse.Blocks, plus 1.
     */
    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("CategoryDetailsResponse.Blocks").append(')')
    }
}
