/*
 * Converts OrdersResponse to and from JSON with Moshi's streaming JsonReader and JsonWriter. The
 * constructor resolves an adapter for the orders list and one for ExtraForYou from the given Moshi
 * instance, and both directions hand each field to them. Reading gathers keys in any order into
 * locals and builds the object only after the closing brace.
 */
package com.brasario.models.auction.order.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class OrdersResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrdersResponse>() {
  /**
   * Position fixes the index selectName returns: 0 for orders, 1 for extraForYou, -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orders", "extraForYou")

  private val ordersAdapter: JsonAdapter<List<OrdersResponse.Order>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrdersResponse.Order::class.java),
      emptySet(), "orders")

  private val extraForYouAdapter: JsonAdapter<OrdersResponse.ExtraForYou?> =
      moshi.adapter(OrdersResponse.ExtraForYou::class.java, emptySet(), "extraForYou")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OrdersResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): OrdersResponse {
    var orders: List<OrdersResponse.Order>? = null
    var extraForYou: OrdersResponse.ExtraForYou? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for orders fails here, while an absent key fails after endObject with
        // missingProperty instead.
        0 -> orders = ordersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orders", "orders",
            reader)
        1 -> extraForYou = extraForYouAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name is skipped before its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrdersResponse(
        orders = orders ?: throw Util.missingProperty("orders", "orders", reader),
        extraForYou = extraForYou
    )
  }

  override fun toJson(writer: JsonWriter, value: OrdersResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orders")
    ordersAdapter.toJson(writer, value.orders)
    writer.name("extraForYou")
    extraForYouAdapter.toJson(writer, value.extraForYou)
    writer.endObject()
  }
}
