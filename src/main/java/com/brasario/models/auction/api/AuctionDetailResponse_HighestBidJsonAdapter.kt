/*
 * Maps a JSON object with optional bidTime, bidder and price to AuctionDetailResponse.HighestBid
 * and back. While reading, fromJson records in a bit mask which of the three keys appeared. If all
 * three appeared it calls the constructor directly; otherwise it calls the Kotlin
 * default-arguments constructor with the mask, so parameters whose bits are still set take their
 * declared defaults. That reflective constructor is looked up once and kept in constructorRef.
 * toJson always writes all three names, even when a value is null.
 */
package com.brasario.models.auction.api

import com.brasario.models.common.user.api.Customer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuctionDetailResponse_HighestBidJsonAdapter(moshi: Moshi) : JsonAdapter<AuctionDetailResponse.HighestBid>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bidTime", "bidder", "price")

    private val bidTimeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bidTime")

    private val bidderAdapter: JsonAdapter<Customer?> = moshi.adapter(Customer::class.java, emptySet(), "bidder")

    private val priceAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "price")

    @Volatile
    private var constructorRef: Constructor<AuctionDetailResponse.HighestBid>? = null

    override fun fromJson(reader: JsonReader): AuctionDetailResponse.HighestBid {
        reader.beginObject()
        var bidTime: String? = null
        var bidder: Customer? = null
        var price: Int? = null
        // Every bit starts set. Each recognised key clears its own bit: bit 0 for bidTime, bit 1
        // for bidder and bit 2 for price. The bit is cleared even when the JSON value is null, so
        // a cleared bit means "present", not "non-null".
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bidTime = bidTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    bidder = bidderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    price = priceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, meaning all three keys were seen. For
        // example, JSON without "bidder" leaves mask0 at 0xfffffffa and takes the reflective path
        // below.
        if (mask0 == 0xfffffff8.toInt()) return AuctionDetailResponse.HighestBid(
            bidTime = bidTime,
            bidder = bidder,
            price = price
        )
        // Two threads may both perform this lookup. The last write is kept, and @Volatile makes it
        // visible to later calls on other threads.
        val localConstructor: Constructor<AuctionDetailResponse.HighestBid> = constructorRef ?:
        AuctionDetailResponse.HighestBid::class.java.getDeclaredConstructor(
            String::class.java, Customer::class.java,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }
        // The mask tells the synthetic constructor which arguments to replace with their defaults.
        // The trailing null fills the DefaultConstructorMarker parameter.
        @Suppress("NewApi")
        return localConstructor.newInstance(bidTime, bidder, price, mask0, /* DefaultConstructorMarker */ null)
    }

    override fun toJson(writer: JsonWriter, value: AuctionDetailResponse.HighestBid?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bidTime")
        bidTimeAdapter.toJson(writer, value.bidTime)
        writer.name("bidder")
        bidderAdapter.toJson(writer, value.bidder)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("AuctionDetailResponse.HighestBid").append(')')
    }
}
