/*
 * Converts the ExtraForYou object to and from JSON. All three fields are required: fromJson reads
 * keys in any order into nullable locals, rejects a JSON null for each field as it arrives, and
 * checks for absent keys only after endObject. toJson writes image, enabled and url in that order.
 */
package com.brasario.models.auction.order.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class OrdersResponse_ExtraForYouJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrdersResponse.ExtraForYou>() {
  /**
   * Index order matters: image is 0, enabled 1, url 2, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "enabled", "url")

  /**
   * Also serves url, despite the image label.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  /**
   * Capacity 48 is the label's exact length: 21 for the prefix with its parenthesis, 26 for
   * OrdersResponse.ExtraForYou, 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("OrdersResponse.ExtraForYou").append(')')
  }

  override fun fromJson(reader: JsonReader): OrdersResponse.ExtraForYou {
    var image: String? = null
    var enabled: Boolean? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        1 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in the order image, enabled, url, so the first missing one is the
    // one reported.
    return OrdersResponse.ExtraForYou(
        image = image ?: throw Util.missingProperty("image", "image", reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrdersResponse.ExtraForYou?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
