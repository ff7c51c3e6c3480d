/*
 * Converts Product.DealSalesMethod to and from a JSON object with two required integer keys,
 * priceDeal and maxQuantityDeal. fromJson reads them in any order and skips unknown keys. Because
 * every property must be supplied, it calls the constructor directly, with no mask and no cached
 * constructor.
 */
package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Product_DealSalesMethodJsonAdapter(moshi: Moshi) : JsonAdapter<Product.DealSalesMethod>() {
    private val options: JsonReader.Options = JsonReader.Options.of("priceDeal",
        "maxQuantityDeal")
  
    /**
     * Shared by both keys, since both are non-null Ints.
     */
    private val priceDealAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "priceDeal")  

    override fun fromJson(reader: JsonReader): Product.DealSalesMethod {
        var priceDeal: Int? = null
        var maxQuantityDeal: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // A JSON null fails here at once, and a repeated key simply overwrites the earlier
                // value.
                priceDeal = priceDealAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("priceDeal", "priceDeal", reader)
            }
            1 -> {
                maxQuantityDeal = priceDealAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("maxQuantityDeal", "maxQuantityDeal",
                        reader)
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // These checks run only after the whole object has been consumed. An absent key throws
        // missingProperty, and priceDeal is checked before maxQuantityDeal.
        return Product.DealSalesMethod(
            priceDeal ?: throw Util.missingProperty("priceDeal", "priceDeal", reader),
            maxQuantityDeal ?: throw Util.missingProperty("maxQuantityDeal",
                    "maxQuantityDeal", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Product.DealSalesMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("priceDeal")
        // Both properties are written every time, in the same order they are read.
        priceDealAdapter.toJson(writer, value_.priceDeal)
        writer.name("maxQuantityDeal")
        priceDealAdapter.toJson(writer, value_.maxQuantityDeal)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Product.DealSalesMethod").append(')')
    }
}
