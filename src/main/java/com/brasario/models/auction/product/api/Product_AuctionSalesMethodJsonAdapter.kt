/*
 * Converts Product.AuctionSalesMethod to and from a JSON object whose three keys are all optional.
 * fromJson reads the keys in any order and clears one bit of a mask for each key it sees. If every
 * key was present, it builds the object with the plain constructor. Otherwise it uses a
 * constructor found by reflection that takes the mask and supplies defaults for the absent
 * properties; that lookup happens once, and the result is reused from cachedConstructor. toJson
 * always writes all three keys in the fixed order briviLio, minOnBid, maxOnBid.
 */
package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Product_AuctionSalesMethodJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Product.AuctionSalesMethod>() {
    /**
     * This order fixes the indices selectName returns: 0 briviLio, 1 minOnBid, 2 maxOnBid.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("briviLio",
        "minOnBid", "maxOnBid")
  
    private val briviLioAdapter: JsonAdapter<Product.AuctionSalesMethod.BriviLio?> =
            moshi.adapter(Product.AuctionSalesMethod.BriviLio::class.java, emptySet(), "briviLio")  
    /**
     * Also used for maxOnBid, which has the same nullable Int type.
     */
    private val minOnBidAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "minOnBid")  
    @Volatile
    private var cachedConstructor: Constructor<Product.AuctionSalesMethod>? = null

    override fun fromJson(reader: JsonReader): Product.AuctionSalesMethod {
        var briviLio: Product.AuctionSalesMethod.BriviLio? = null
        var minOnBid: Int? = null
        var maxOnBid: Int? = null
        // Bits 0, 1 and 2 match briviLio, minOnBid and maxOnBid, and a bit left set means that
        // property takes its default. Any key that is present clears its bit, even when the
        // adapter returns null for it, and then that null is passed instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                briviLio = briviLioAdapter.fromJson(reader)
                mask0 = mask0 and 1.inv()
            }
            1 -> {
                minOnBid = minOnBidAdapter.fromJson(reader)
                mask0 = mask0 and 2.inv()
            }
            2 -> {
                maxOnBid = minOnBidAdapter.fromJson(reader)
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
        // Equal only when bits 0 to 2 are all cleared. Example: JSON with just minOnBid leaves
        // 0xFFFFFFFD, so the else branch runs and briviLio and maxOnBid get their defaults.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            Product.AuctionSalesMethod(
                briviLio,
                minOnBid,
                maxOnBid
            )
        } else {
            // The parameter types are BriviLio, Int?, Int?, then the int mask and the marker type.
            // They must match a declared constructor, or getDeclaredConstructor throws.
            val localConstructor = this.cachedConstructor ?: Product.AuctionSalesMethod::class.java.getDeclaredConstructor(
                Product.AuctionSalesMethod.BriviLio::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.cachedConstructor = it
            }
            localConstructor.newInstance(
                briviLio,
                minOnBid,
                maxOnBid,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Product.AuctionSalesMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("briviLio")
        briviLioAdapter.toJson(writer, value_.briviLio)
        writer.name("minOnBid")
        minOnBidAdapter.toJson(writer, value_.minOnBid)
        writer.name("maxOnBid")
        minOnBidAdapter.toJson(writer, value_.maxOnBid)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("Product.AuctionSalesMethod").append(')')
    }
}
