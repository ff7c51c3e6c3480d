/*
 * Converts Product.NumberOfReviews, six required integer counts, to and from JSON. fromJson reads
 * the keys in any order and rejects a JSON null on the spot. It checks for missing keys only once
 * the object has ended. Because every count must be supplied, it calls the constructor directly
 * with no mask. total is read and written as given and is not derived from the five star counts
 * here.
 */
package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Product_NumberOfReviewsJsonAdapter(moshi: Moshi) : JsonAdapter<Product.NumberOfReviews>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fiveStars", "fourStars",
        "threeStars", "twoStars", "oneStar", "total")
  
    /**
     * Reused for all six counts, since each is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "fiveStars")  

    override fun fromJson(reader: JsonReader): Product.NumberOfReviews {
        var fiveStars: Int? = null
        var fourStars: Int? = null
        var threeStars: Int? = null
        var twoStars: Int? = null
        var oneStar: Int? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // Each case repeats this pattern: a JSON null throws unexpectedNull naming that
                // key, and a key seen twice keeps its last value. Unknown keys, such as a
                // "zeroStars" entry, are skipped by the -1 case.
                fiveStars = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fiveStars", "fiveStars", reader)
            }
            1 -> {
                fourStars = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fourStars", "fourStars", reader)
            }
            2 -> {
                threeStars = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("threeStars", "threeStars", reader)
            }
            3 -> {
                twoStars = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("twoStars", "twoStars", reader)
            }
            4 -> {
                oneStar = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("oneStar", "oneStar", reader)
            }
            5 -> {
                total = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("total", "total", reader)
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so when several keys are missing the error names
        // the first in this order. For example, JSON lacking both twoStars and total reports
        // twoStars.
        return Product.NumberOfReviews(
            fiveStars ?: throw Util.missingProperty("fiveStars", "fiveStars", reader),
            fourStars ?: throw Util.missingProperty("fourStars", "fourStars", reader),
            threeStars ?: throw Util.missingProperty("threeStars", "threeStars",
                    reader),
            twoStars ?: throw Util.missingProperty("twoStars", "twoStars", reader),
            oneStar ?: throw Util.missingProperty("oneStar", "oneStar", reader),
            total ?: throw Util.missingProperty("total", "total", reader)
        )
    }

    /**
     * Writes all six keys in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value_: Product.NumberOfReviews?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fiveStars")
        intAdapter.toJson(writer, value_.fiveStars)
        writer.name("fourStars")
        intAdapter.toJson(writer, value_.fourStars)
        writer.name("threeStars")
        intAdapter.toJson(writer, value_.threeStars)
        writer.name("twoStars")
        intAdapter.toJson(writer, value_.twoStars)
        writer.name("oneStar")
        intAdapter.toJson(writer, value_.oneStar)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Product.NumberOfReviews").append(')')
    }
}
