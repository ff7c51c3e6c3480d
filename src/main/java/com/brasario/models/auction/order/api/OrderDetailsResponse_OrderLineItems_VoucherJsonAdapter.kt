/*
 * Converts a voucher between JSON and its model: voucherId and isCheckInReservation are required,
 * while reservationUrl and expireDate are optional. fromJson gathers values into nullable locals
 * as it scans keys. It throws at once if a required key holds null, and throws again after the
 * object is closed if a required key never appeared. toJson writes all four keys in a fixed order.
 * Every adapter is looked up when this one is built, so the Moshi instance must already be able to
 * handle Date.
 */
package com.brasario.models.auction.order.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class OrderDetailsResponse_OrderLineItems_VoucherJsonAdapter(moshi: Moshi) :
  JsonAdapter<OrderDetailsResponse.OrderLineItems.Voucher>() {
  /**
   * Indices 0 to 3 here match the when branches in fromJson, so "expireDate" is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("voucherId", "reservationUrl",
      "isCheckInReservation", "expireDate")

  private val voucherIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "voucherId")

  private val reservationUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "reservationUrl")

  private val isCheckInReservationAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isCheckInReservation")

  /**
   * The plain Date adapter (RFC 3339); the qualifier the shrunk code named here is not in the
   * sources.
   */
  private val expireDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "expireDate")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): OrderDetailsResponse.OrderLineItems.Voucher {
    reader.beginObject()
    var voucherId: String? = null
    var reservationUrl: String? = null
    var isCheckInReservation: Boolean? = null
    var expireDate: Date? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for voucherId fails here with the key name and the reader's path, rather
        // than being kept and failing later as a missing property.
        0 -> voucherId = voucherIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voucherId",
            "voucherId", reader)
        // reservationUrl accepts null and may be absent; either way the field stays null.
        1 -> reservationUrl = reservationUrlAdapter.fromJson(reader)
        2 -> isCheckInReservation = isCheckInReservationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isCheckInReservation", "isCheckInReservation", reader)
        // A null or absent expireDate leaves the field null without any error.
        3 -> expireDate = expireDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing required key can only be detected after the whole object has been read; for
    // example, {"voucherId":"v1"} reaches this point with isCheckInReservation still null and
    // throws missingProperty for it.
    return OrderDetailsResponse.OrderLineItems.Voucher(
        voucherId = voucherId ?: throw Util.missingProperty("voucherId", "voucherId", reader),
        reservationUrl = reservationUrl,
        isCheckInReservation = isCheckInReservation ?: throw
            Util.missingProperty("isCheckInReservation", "isCheckInReservation", reader),
        expireDate = expireDate
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderDetailsResponse.OrderLineItems.Voucher?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("voucherId")
    voucherIdAdapter.toJson(writer, value_.voucherId)
    writer.name("reservationUrl")
    reservationUrlAdapter.toJson(writer, value_.reservationUrl)
    writer.name("isCheckInReservation")
    isCheckInReservationAdapter.toJson(writer, value_.isCheckInReservation)
    writer.name("expireDate")
    expireDateAdapter.toJson(writer, value_.expireDate)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderDetailsResponse.OrderLineItems.Voucher)"
}
