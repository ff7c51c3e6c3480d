/*
 * Maps a JSON object holding a single optional shippingStatus field to and from
 * OrdersResponse.ShippingInfo. The value is delegated to the ShippingStatus adapter that the Moshi
 * instance supplies. Reading tolerates missing, null and unknown keys, and writing always emits
 * the one name.
 */
package com.brasario.models.auction.order.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.brasario.models.auction.order.ShippingStatus
import java.io.IOException

/**
 * JsonAdapter generated for [OrdersResponse.ShippingInfo].
 */
class OrdersResponse_ShippingInfoJsonAdapter(moshi: Moshi) :
  JsonAdapter<OrdersResponse.ShippingInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shippingStatus")

  private val shippingStatusAdapter: JsonAdapter<ShippingStatus?> =
      moshi.adapter(ShippingStatus::class.java, emptySet(), "shippingStatus")

  /**
   * Capacity 49 matches the result length: 20 + 1 + 27 + 1.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter").append("(").append("OrdersResponse.ShippingInfo").append(")")
    }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): OrdersResponse.ShippingInfo {
    var shippingStatus: ShippingStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If shippingStatus appears twice, the later value replaces the earlier one.
        0 -> shippingStatus = shippingStatusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so {} or an object with only unknown keys gives
    // ShippingInfo(shippingStatus = null) and does not throw.
    return OrdersResponse.ShippingInfo(
        shippingStatus = shippingStatus
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: OrdersResponse.ShippingInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shippingStatus")
    // A null status is passed straight to the delegate adapter, which decides how a null is
    // written.
    shippingStatusAdapter.toJson(writer, value_.shippingStatus)
    writer.endObject()
  }
}
