/*
 * Reads and writes CategoryDetailsResponse with Moshi, handing each property to an adapter that is
 * looked up once from the Moshi instance when this class is constructed. fromJson walks the
 * object's keys in any order and keeps the last value seen for a repeated key. Only after the
 * object is closed does it check that blocks and hasAuctionOnMap were present; category and extra
 * may be absent or null. toJson emits all four keys in a fixed order through the same adapters.
 */
package com.brasario.models.auction.category.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CategoryDetailsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoryDetailsResponse>() {
    /**
     * The position of each name is the index selectName returns, and it must match the when
     * branches in fromJson: category is 0, blocks 1, hasAuctionOnMap 2 and extra 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("category", "blocks", "hasAuctionOnMap", "extra")

    private val categoryAdapter: JsonAdapter<CategoryDetailsResponse.Category?> =
        moshi.adapter(CategoryDetailsResponse.Category::class.java, emptySet(), "category")

    private val blocksAdapter: JsonAdapter<CategoryDetailsResponse.Blocks> =
        moshi.adapter(CategoryDetailsResponse.Blocks::class.java, emptySet(), "blocks")

    /**
     * Looked up for the primitive boolean type; together with the null check in fromJson, a JSON
     * null for hasAuctionOnMap always ends in an exception.
     */
    private val hasAuctionOnMapAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasAuctionOnMap")

    private val extraAdapter: JsonAdapter<ExtrasResponse?> =
        moshi.adapter(ExtrasResponse::class.java, emptySet(), "extra")

    public override fun fromJson(reader: JsonReader): CategoryDetailsResponse {
        var category: CategoryDetailsResponse.Category? = null
        var blocks: CategoryDetailsResponse.Blocks? = null
        var hasAuctionOnMap: Boolean? = null
        var extra: ExtrasResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> category = categoryAdapter.fromJson(reader)
                // A key that is present with a JSON null throws at once, whereas a missing key is
                // caught only when the result is built.
                1 -> blocks =
                    blocksAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "blocks",
                        "blocks",
                        reader,
                    )
                2 -> hasAuctionOnMap =
                    hasAuctionOnMapAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasAuctionOnMap",
                        "hasAuctionOnMap",
                        reader,
                    )
                3 -> extra = extraAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked here, after endObject. For example,
        // {"hasAuctionOnMap":true} reads without error up to this point and then throws a
        // missing-property error for blocks.
        return CategoryDetailsResponse(
            category = category,
            blocks = blocks ?: throw Util.missingProperty("blocks", "blocks", reader),
            hasAuctionOnMap = hasAuctionOnMap ?: throw Util.missingProperty(
                "hasAuctionOnMap",
                "hasAuctionOnMap",
                reader,
            ),
            extra = extra,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CategoryDetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        categoryAdapter.toJson(writer, value_.category)
        writer.name("blocks")
        blocksAdapter.toJson(writer, value_.blocks)
        writer.name("hasAuctionOnMap")
        hasAuctionOnMapAdapter.toJson(writer, value_.hasAuctionOnMap)
        writer.name("extra")
        extraAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    /**
     * The capacity of 45 is the exact length: 21 characters of prefix, 23 of class name and 1 for
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CategoryDetailsResponse").append(')')
    }
}
