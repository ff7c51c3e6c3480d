/*
 * Converts Product.ObligedCosts, a cost with its description, to and from JSON. Both keys are
 * required: fromJson throws unexpectedNull when either holds a JSON null, and missingProperty when
 * either is absent after the object ends. It builds the object directly, with no mask.
 */
package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Product_ObligedCostsJsonAdapter(moshi: Moshi) : JsonAdapter<Product.ObligedCosts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cost", "description")
  
    /**
     * Reads cost as a primitive double, so any JSON number is accepted, including one without a
     * decimal point such as 12.
     */
    private val costAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "cost")  
    private val descriptionAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "description")  

    override fun fromJson(reader: JsonReader): Product.ObligedCosts {
        var cost: Double? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // A repeated cost key overwrites the earlier value, and a JSON null stops the read
                // here.
                cost = costAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cost", "cost", reader)
            }
            1 -> {
                description = descriptionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("description", "description", reader)
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // cost is checked before description, so when both are absent the error names cost.
        return Product.ObligedCosts(
            cost ?: throw Util.missingProperty("cost", "cost", reader),
            description ?: throw Util.missingProperty("description", "description",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Product.ObligedCosts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cost")
        costAdapter.toJson(writer, value_.cost)
        writer.name("description")
        // Both keys are always written, cost first.
        descriptionAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Product.ObligedCosts").append(')')
    }
}
