/*
 * Reads and writes AuctionDetailResponse.LastWonBid, whose only field, bidAmount, is an optional
 * Int. fromJson tracks in a one-bit mask whether "bidAmount" appeared. If it did, fromJson calls
 * the constructor directly; if not, it calls a default-arguments constructor that is looked up
 * reflectively once and cached. toJson always writes "bidAmount", even when the value is null.
 */
package com.brasario.models.auction.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuctionDetailResponse_LastWonBidJsonAdapter(moshi: Moshi) : JsonAdapter<AuctionDetailResponse.LastWonBid>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bidAmount")

    private val bidAmountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "bidAmount")

    @Volatile
    private var constructorRef: Constructor<AuctionDetailResponse.LastWonBid>? = null

    override fun fromJson(reader: JsonReader): AuctionDetailResponse.LastWonBid {
        reader.beginObject()
        var bidAmount: Int? = null
        // Bit 0 stays set until "bidAmount" is read. An explicit JSON null still clears it, so
        // {"bidAmount": null} yields a null field rather than the default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bidAmount = bidAmountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("KotlinConstantConditions")
        return if (mask0 == 0xfffffffe.toInt()) {
            AuctionDetailResponse.LastWonBid(
                bidAmount = bidAmount
            )
        } else {
            // The lookup result is cached in the @Volatile constructorRef. The parameter list is
            // the boxed Int, the mask int and the marker type.
            val localConstructor: Constructor<AuctionDetailResponse.LastWonBid> =
                constructorRef
                    ?: AuctionDetailResponse.LastWonBid::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // With mask0 at -1 the constructor ignores the null passed for bidAmount and uses the
            // declared default.
            @Suppress("NewApi")
            localConstructor.newInstance(bidAmount, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AuctionDetailResponse.LastWonBid?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bidAmount")
        bidAmountAdapter.toJson(writer, value.bidAmount)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("AuctionDetailResponse.LastWonBid").append(')')
    }
}
