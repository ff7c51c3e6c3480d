/*
 * Converts Surcharge to and from a JSON object with a required numeric price and a required string
 * title. Each recognized key is decoded by its own adapter into a nullable local, and unknown keys
 * are skipped. The constructor runs only after endObject, once both locals are known to be
 * non-null.
 */
package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "RedundantVisibilityModifier")
public class SurchargeJsonAdapter(moshi: Moshi) : JsonAdapter<Surcharge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("price", "title")

  private val priceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "price")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun fromJson(reader: JsonReader): Surcharge {
    // Price is boxed and nullable so that a missing price can be told apart from 0.0 once the loop
    // ends.
    var price: Double? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        1 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments tie each local to its parameter. missingProperty reports both the property
    // name and the JSON key, which are the same here.
    return Surcharge(
        price = price ?: throw Util.missingProperty("price", "price", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Surcharge?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    priceAdapter.toJson(writer, value.price)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  /**
   * 31 is 21 prefix characters, 9 for Surcharge and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Surcharge").append(')') }
}
