/*
 * Maps a surcharge as a JSON object with a required string title and a required numeric price.
 * fromJson reads both into nullable locals, throws if either holds null, and throws again after
 * the object is closed if either is missing. toJson writes title and then price.
 */
package com.brasario.models.auction.order.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDetailsResponse_SurchargeJsonAdapter(moshi: Moshi) :
  JsonAdapter<OrderDetailsResponse.Surcharge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "price")

  /**
   * The type allows null, but fromJson still rejects a null title, so title is required on read.
   */
  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * price is read as a JSON number into a Double.
   */
  private val priceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "price")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): OrderDetailsResponse.Surcharge {
    reader.beginObject()
    var title: String? = null
    var price: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        // A null price fails here, so the local is null after the loop only when the key was
        // absent.
        1 -> price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"title":"Fee","price":2.5} gives Surcharge("Fee", 2.5), while {"title":"Fee"}
    // throws missingProperty for price.
    return OrderDetailsResponse.Surcharge(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderDetailsResponse.Surcharge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("price")
    priceAdapter.toJson(writer, value_.price)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderDetailsResponse.Surcharge)"
}
