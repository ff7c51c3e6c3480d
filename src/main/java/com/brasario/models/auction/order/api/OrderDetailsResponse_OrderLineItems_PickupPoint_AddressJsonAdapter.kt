/*
 * Reads a pickup point's address from a JSON object, and writes it back, as four string fields
 * that may each be absent or null. fromJson matches each key against the options table by position
 * and keeps the value in a local. It skips any key it does not know and builds the Address only
 * after the closing brace has been read. toJson always writes the same four keys in a fixed order,
 * whatever order they arrived in.
 */
package com.brasario.models.auction.order.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderDetailsResponse_OrderLineItems_PickupPoint_AddressJsonAdapter(moshi: Moshi) :
  JsonAdapter<OrderDetailsResponse.OrderLineItems.PickupPoint.Address>() {
  /**
   * The order of these names sets the index that selectName returns, so "postalCode" is 0 and
   * "houseNumber" is 3, matching the when branches below; reordering one without the other would
   * swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("postalCode", "street", "city",
      "houseNumber")

  /**
   * A single String adapter serves all four fields; it is fetched once, when this adapter is
   * built, not on each read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "postalCode")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader):
      OrderDetailsResponse.OrderLineItems.PickupPoint.Address {
    reader.beginObject()
    var postalCode: String? = null
    var street: String? = null
    var city: String? = null
    var houseNumber: String? = null
    // A key that appears twice keeps its last value, and a key never seen leaves its field null,
    // so {"city":"X"} yields an Address with only city set.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> postalCode = stringAdapter.fromJson(reader)
        1 -> street = stringAdapter.fromJson(reader)
        2 -> city = stringAdapter.fromJson(reader)
        3 -> houseNumber = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including a nested object or array, so extra keys
          // in the input do not break the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderDetailsResponse.OrderLineItems.PickupPoint.Address(
        postalCode = postalCode,
        street = street,
        city = city,
        houseNumber = houseNumber
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: OrderDetailsResponse.OrderLineItems.PickupPoint.Address?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("postalCode")
    stringAdapter.toJson(writer, value_.postalCode)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("houseNumber")
    stringAdapter.toJson(writer, value_.houseNumber)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(OrderDetailsResponse.OrderLineItems.PickupPoint.Address)"
}
