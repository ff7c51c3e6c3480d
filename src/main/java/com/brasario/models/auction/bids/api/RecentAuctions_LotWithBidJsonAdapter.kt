/*
 * Converts LotWithBid to and from JSON, passing each field to the Moshi adapter for its type.
 * Three keys are required and non-null, while categoryTree may be absent or null. fromJson records
 * in a bit mask whether categoryTree was seen: if so it calls the primary constructor directly,
 * otherwise it looks up Kotlin's synthetic default-argument constructor by reflection, caches it,
 * and lets that constructor apply the default. toJson writes all four names in a fixed order.
 */
package com.brasario.models.auction.bids.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.brasario.models.auction.product.api.CategoryTree
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class RecentAuctions_LotWithBidJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecentAuctions.LotWithBid>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("highestBid", "bidList", "lot", "categoryTree")

    private val highestBidAdapter: JsonAdapter<RecentAuctions.LotWithBid.Bid> =
        moshi.adapter(
            RecentAuctions.LotWithBid.Bid::class.java,
            emptySet(),
            "highestBid",
        )

    private val bidListAdapter: JsonAdapter<List<RecentAuctions.LotWithBid.Bid>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecentAuctions.LotWithBid.Bid::class.java), emptySet(), "bidList")

    private val lotAdapter: JsonAdapter<RecentAuctions.LotWithBid.Lot> =
        moshi.adapter(RecentAuctions.LotWithBid.Lot::class.java, emptySet(), "lot")

    /**
     * Unlike the other field adapters, a null result from this one is accepted and stored as is.
     */
    private val categoryTreeAdapter: JsonAdapter<CategoryTree> = moshi.adapter(CategoryTree::class.java, emptySet(), "categoryTree")

    /**
     * Holds the default-argument constructor once found; Volatile makes a value set by one thread
     * visible to others, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RecentAuctions.LotWithBid>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RecentAuctions.LotWithBid {
        // Every bit starts set, meaning use the default; bit 3 belongs to categoryTree, the fourth
        // parameter.
        var mask0: Int = -1
        reader.beginObject()
        var highestBid: RecentAuctions.LotWithBid.Bid? = null
        var bidList: List<RecentAuctions.LotWithBid.Bid>? = null
        var lot: RecentAuctions.LotWithBid.Lot? = null
        var categoryTree: CategoryTree? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null highestBid, bidList or lot throws at once; an absent one is
                // caught only when the object is built.
                0 ->
                    highestBid =
                        highestBidAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "highestBid",
                            "highestBid",
                            reader,
                        )
                1 ->
                    bidList =
                        bidListAdapter.fromJson(reader) ?: throw unexpectedNull("bidList", "bidList", reader)
                2 ->
                    lot = lotAdapter.fromJson(reader) ?: throw unexpectedNull("lot", "lot", reader)
                3 -> {
                    categoryTree = categoryTreeAdapter.fromJson(reader)
                    // Clearing bit 3 marks categoryTree as supplied even when the JSON value was
                    // null, so an explicit null wins over the default. Example: -1 and the inverse
                    // of 8 gives 0xfffffff7.
                    mask0 = mask0 and 0x00000008.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // categoryTree was read, so no default argument is needed
        if (mask0 == 0xfffffff7.toInt()) {
            return RecentAuctions.LotWithBid(
                highestBid = highestBid
                    ?: throw missingProperty("highestBid", "highestBid", reader),
                bidList = bidList
                    ?: throw missingProperty("bidList", "bidList", reader),
                lot = lot ?: throw missingProperty("lot", "lot", reader),
                categoryTree = categoryTree,
            )
        } else {
            val localConstructor: Constructor<RecentAuctions.LotWithBid>? = this.constructorRef
            // The synthetic constructor takes the four fields, then the mask as a primitive int,
            // then a marker argument of Moshi's DEFAULT_CONSTRUCTOR_MARKER type that sets it apart
            // from the primary constructor.
            val constructorReflection: Constructor<RecentAuctions.LotWithBid> = localConstructor
                ?: RecentAuctions.LotWithBid::class.java.getDeclaredConstructor(
                    RecentAuctions.LotWithBid.Bid::class.java,
                    List::class.java,
                    RecentAuctions.LotWithBid.Lot::class.java,
                    CategoryTree::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Passing null for categoryTree works here because bit 3 is still set, so the
            // constructor replaces it with its default of null; the required-field checks still
            // run first, and the final null fills the marker slot.
            return constructorReflection.newInstance(
                highestBid ?: throw missingProperty("highestBid", "highestBid", reader),
                bidList ?: throw missingProperty("bidList", "bidList", reader),
                lot ?: throw missingProperty("lot", "lot", reader),
                categoryTree,
                mask0,
                null,
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: RecentAuctions.LotWithBid?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("highestBid")
        highestBidAdapter.toJson(writer, value_.highestBid)
        writer.name("bidList")
        bidListAdapter.toJson(writer, value_.bidList)
        writer.name("lot")
        lotAdapter.toJson(writer, value_.lot)
        writer.name("categoryTree")
        categoryTreeAdapter.toJson(writer, value_.categoryTree)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecentAuctions.LotWithBid)"
}
