/*
 * Converts Product.ProductReviewsSummary to and from JSON, with a NumberOfReviews object nested
 * under numberOfReviews and an optional Float under starsAverage. numberOfReviews is required and
 * checked for both null and absence. starsAverage instead clears bit 1 of a mask when present. If
 * starsAverage was present, the plain constructor runs. Otherwise a constructor found by
 * reflection, cached after first use, receives the mask and supplies the default.
 */
package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Product_ProductReviewsSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Product.ProductReviewsSummary>() {
    private val options: JsonReader.Options = JsonReader.Options.of("numberOfReviews",
        "starsAverage")
  
    /**
     * Decoding of the nested object is left to whatever adapter Moshi supplies for
     * Product.NumberOfReviews.
     */
    private val numberOfReviewsAdapter: JsonAdapter<Product.NumberOfReviews> =
            moshi.adapter(Product.NumberOfReviews::class.java, emptySet(), "numberOfReviews")  
    private val starsAverageAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "starsAverage")  
    @Volatile
    private var cachedConstructor: Constructor<Product.ProductReviewsSummary>? = null

    override fun fromJson(reader: JsonReader): Product.ProductReviewsSummary {
        var numberOfReviews: Product.NumberOfReviews? = null
        var starsAverage: Float? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                numberOfReviews = numberOfReviewsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("numberOfReviews", "numberOfReviews",
                        reader)
            }
            1 -> {
                starsAverage = starsAverageAdapter.fromJson(reader)
                // 0xFFFFFFFD is the same as 2.inv(). Bit 1 belongs to starsAverage, the second
                // constructor parameter, while bit 0, for numberOfReviews, is never cleared.
                mask0 = mask0 and 0xFFFFFFFD.toInt()
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // True exactly when the starsAverage key was present, whatever its value. Example: JSON
        // with only numberOfReviews leaves the mask at -1, so the else branch runs and
        // starsAverage gets its default.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            Product.ProductReviewsSummary(
                numberOfReviews ?:
                        throw Util.missingProperty("numberOfReviews", "numberOfReviews",
                        reader),
                starsAverage
            )
        } else {
            val localConstructor = this.cachedConstructor ?:
                    Product.ProductReviewsSummary::class.java.getDeclaredConstructor(
                Product.NumberOfReviews::class.java, Float::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.cachedConstructor = it
            }
            // numberOfReviews is checked for absence in both branches before any constructor is
            // called.
            localConstructor.newInstance(
                numberOfReviews ?:
                        throw Util.missingProperty("numberOfReviews", "numberOfReviews",
                        reader),
                starsAverage,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Product.ProductReviewsSummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("numberOfReviews")
        numberOfReviewsAdapter.toJson(writer, value_.numberOfReviews)
        writer.name("starsAverage")
        // starsAverage goes through the nullable Float adapter, so a null value is handed to it
        // here rather than skipped.
        starsAverageAdapter.toJson(writer, value_.starsAverage)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("Product.ProductReviewsSummary").append(')')
    }
}
