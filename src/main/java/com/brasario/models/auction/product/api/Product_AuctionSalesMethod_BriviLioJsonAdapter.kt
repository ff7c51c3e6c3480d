/*
 * Converts Product.AuctionSalesMethod.BriviLio to and from JSON. fromJson collects minBid, price
 * and maxBid, tracking the two optional ones in a bit mask. It enforces price with two separate
 * errors: one for an explicit JSON null while reading, and one for a missing key after the object
 * ends. When both optional keys were present, the plain constructor is used. Otherwise a
 * mask-taking constructor is found by reflection, cached and called.
 */
package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes Product.AuctionSalesMethod.BriviLio. price is required; minBid and maxBid are
 * optional with defaults.
 */
class Product_AuctionSalesMethod_BriviLioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Product.AuctionSalesMethod.BriviLio>() {
    /**
     * The mask bits follow these indices: bit 0 for minBid and bit 2 for maxBid, while bit 1, for
     * price, is never cleared.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minBid", "price",
        "maxBid")
  
    private val minBidAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "minBid")  
    private val priceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "price")  
    @Volatile
    private var cachedConstructor: Constructor<Product.AuctionSalesMethod.BriviLio>? = null

    override fun fromJson(reader: JsonReader): Product.AuctionSalesMethod.BriviLio {
        var minBid: Int? = null
        var price: Double? = null
        var maxBid: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                minBid = minBidAdapter.fromJson(reader)
                mask0 = mask0 and 1.inv()
            }
            1 -> {
                // price clears no mask bit. A JSON null fails here with unexpectedNull, while an
                // absent key fails only after the object ends, with missingProperty.
                price = priceAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("price", "price", reader)
            }
            2 -> {
                maxBid = minBidAdapter.fromJson(reader)
                mask0 = mask0 and 4.inv()
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // 0xFFFFFFFA is -1 with bits 0 and 2 cleared, meaning both minBid and maxBid were present.
        // Example: {"price": 5.0} leaves the mask at -1, so the else branch gives minBid and
        // maxBid their defaults.
        return if (mask0 == 0xFFFFFFFA.toInt()) {
            Product.AuctionSalesMethod.BriviLio(
                minBid,
                price ?: throw Util.missingProperty("price", "price", reader),
                maxBid
            )
        } else {
            // The parameter types are Int?, primitive double, Int?, the int mask and the marker.
            // They must match a declared constructor, or getDeclaredConstructor throws.
            val localConstructor = this.cachedConstructor ?:
                    Product.AuctionSalesMethod.BriviLio::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, Double::class.javaPrimitiveType,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.cachedConstructor = it
            }
            localConstructor.newInstance(
                minBid,
                price ?: throw Util.missingProperty("price", "price", reader),
                maxBid,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Product.AuctionSalesMethod.BriviLio?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minBid")
        minBidAdapter.toJson(writer, value_.minBid)
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("maxBid")
        minBidAdapter.toJson(writer, value_.maxBid)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("Product.AuctionSalesMethod.BriviLio").append(
                ')')
    }
}
