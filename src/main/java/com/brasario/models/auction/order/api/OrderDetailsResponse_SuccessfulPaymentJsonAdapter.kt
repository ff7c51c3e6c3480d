/*
 * Maps a successful payment, whose JSON object has exactly one known key, the required
 * paymentDate. fromJson rejects a null date during the scan and a missing one after the object is
 * closed, and skips any other keys. toJson writes only that key.
 */
package com.brasario.models.auction.order.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class OrderDetailsResponse_SuccessfulPaymentJsonAdapter(moshi: Moshi) :
  JsonAdapter<OrderDetailsResponse.SuccessfulPayment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paymentDate")

  /**
   * The Date adapter is fetched when this adapter is built, so the Moshi instance must already
   * support Date by then.
   */
  private val paymentDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "paymentDate")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): OrderDetailsResponse.SuccessfulPayment {
    reader.beginObject()
    var paymentDate: Date? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null here fails with unexpectedNull, which is a separate error from a key
        // that is absent.
        0 -> paymentDate = paymentDateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paymentDate", "paymentDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with paymentDate null and throws missingProperty for
    // it.
    return OrderDetailsResponse.SuccessfulPayment(
        paymentDate = paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: OrderDetailsResponse.SuccessfulPayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentDate")
    paymentDateAdapter.toJson(writer, value_.paymentDate)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderDetailsResponse.SuccessfulPayment)"
}
