/*
 * Converts the four capability flags of an order line to and from OrderLineCapabilities. One boxed
 * Boolean delegate serves all four keys, so each flag may be true, false, null or absent. No flag
 * is required, so a missing key never causes a failure, and unknown keys are skipped.
 */
package com.brasario.models.auction.order.api

import com.brasario.models.auction.order.api.OrderDetailsResponse.OrderLineItems.OrderLineCapabilities
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderDetailsResponse_OrderLineItems_OrderLineCapabilitiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderLineCapabilities>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hasVoucher", "hasEticket",
      "isReservable", "isPhysical")

  /**
   * javaObjectType selects the boxed Boolean type, which matches the nullable Boolean? this
   * adapter is declared with. The same delegate is reused for all four flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasVoucher")

  /**
   * 79 is the exact length of the result: 21 characters for the prefix, 57 for the qualified type
   * name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(79) {
      append("GeneratedJsonAdapter(").append("OrderDetailsResponse.OrderLineItems.OrderLineCapabilities").append(')') }

  /**
   * A flag absent from the object stays null, so an empty object {} yields four nulls.
   */
  override fun fromJson(reader: JsonReader): OrderLineCapabilities {
    var hasVoucher: Boolean? = null
    var hasEticket: Boolean? = null
    var isReservable: Boolean? = null
    var isPhysical: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             hasVoucher = booleanAdapter.fromJson(reader)
        }
        1 -> {
             hasEticket = booleanAdapter.fromJson(reader)
        }
        2 -> {
             isReservable = booleanAdapter.fromJson(reader)
        }
        3 -> {
             isPhysical = booleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderLineCapabilities(
        hasVoucher = hasVoucher,
        hasEticket = hasEticket,
        isReservable = isReservable,
        isPhysical = isPhysical
    )
  }

  /**
   * All four names are written in options order; a null flag is written as JSON null or dropped,
   * depending on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: OrderLineCapabilities?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("hasVoucher")
    booleanAdapter.toJson(writer, value.hasVoucher)

    writer.name("hasEticket")
    booleanAdapter.toJson(writer, value.hasEticket)

    writer.name("isReservable")
    booleanAdapter.toJson(writer, value.isReservable)

    writer.name("isPhysical")
    booleanAdapter.toJson(writer, value.isPhysical)

    writer.endObject()
  }
}
