/*
 * Maps a JSON object holding an optional expireDate to and from OrdersResponse.Voucher. Parsing
 * and formatting of the date itself are left to the Date adapter that the Moshi instance supplies.
 * Unknown keys are skipped on read, and only expireDate is written.
 */
package com.brasario.models.auction.order.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.Date

/**
 * JsonAdapter generated for [OrdersResponse.Voucher].
 */
class OrdersResponse_VoucherJsonAdapter(moshi: Moshi) :
  JsonAdapter<OrdersResponse.Voucher>() {
  private val options: JsonReader.Options = JsonReader.Options.of("expireDate")

  private val expireDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "expireDate")

  /**
   * Capacity 44 equals the result length: 20 + 1 + 22 + 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter").append("(").append("OrdersResponse.Voucher").append(")")
    }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): OrdersResponse.Voucher {
    var expireDate: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> expireDate = expireDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is required here, so {} yields Voucher(expireDate = null). An explicit null date
    // gives the same result.
    return OrdersResponse.Voucher(
        expireDate = expireDate
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: OrdersResponse.Voucher?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expireDate")
    expireDateAdapter.toJson(writer, value_.expireDate)
    writer.endObject()
  }
}
