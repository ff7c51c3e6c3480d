/*
 * Maps shipping info between JSON and its model: a nested address, a status string, two dates, and
 * a tracking code and URL, all of them optional. The nested address is handed to whatever adapter
 * Moshi supplies for ShippingAddress. Adapters are chosen only by type, so one String adapter
 * handles all three string fields and one Date adapter handles both dates. fromJson skips unknown
 * keys, and toJson writes all six keys in a fixed order.
 */
package com.brasario.models.auction.order.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class OrderDetailsResponse_ShippingInfoJsonAdapter(moshi: Moshi) :
  JsonAdapter<OrderDetailsResponse.ShippingInfo>() {
  /**
   * Each name's position is its selectName index, for example "deliveryDate" is 3 and
   * "trackAndTraceUrl" is 5; the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shippingAddress",
      "shippingStatus", "shippingStatusDate", "deliveryDate", "trackAndTraceCode",
      "trackAndTraceUrl")

  /**
   * This is the only nested object here; how it is parsed, including which address fields must be
   * present, is decided by the adapter Moshi returns for ShippingAddress.
   */
  private val shippingAddressAdapter: JsonAdapter<OrderDetailsResponse.ShippingInfo.ShippingAddress?>
      = moshi.adapter(OrderDetailsResponse.ShippingInfo.ShippingAddress::class.java, emptySet(),
      "shippingAddress")

  /**
   * Despite its name, this adapter also reads and writes trackAndTraceCode and trackAndTraceUrl,
   * so any change to it affects all three fields.
   */
  private val shippingStatusAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shippingStatus")

  /**
   * The plain Date adapter (RFC 3339), shared by shippingStatusDate and deliveryDate; the qualifier
   * the shrunk code named here is not in the sources.
   */
  private val shippingStatusDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "shippingStatusDate")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): OrderDetailsResponse.ShippingInfo {
    reader.beginObject()
    var shippingAddress: OrderDetailsResponse.ShippingInfo.ShippingAddress? = null
    var shippingStatus: String? = null
    var shippingStatusDate: Date? = null
    var deliveryDate: Date? = null
    var trackAndTraceCode: String? = null
    var trackAndTraceUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> shippingAddress = shippingAddressAdapter.fromJson(reader)
        1 -> shippingStatus = shippingStatusAdapter.fromJson(reader)
        2 -> shippingStatusDate = shippingStatusDateAdapter.fromJson(reader)
        // deliveryDate goes through the same adapter as shippingStatusDate, so both keys must use
        // the same date format.
        3 -> deliveryDate = shippingStatusDateAdapter.fromJson(reader)
        4 -> trackAndTraceCode = shippingStatusAdapter.fromJson(reader)
        5 -> trackAndTraceUrl = shippingStatusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is nullable, so an empty object {} produces a ShippingInfo with all six fields
    // null and raises no error.
    return OrderDetailsResponse.ShippingInfo(
        shippingAddress = shippingAddress,
        shippingStatus = shippingStatus,
        shippingStatusDate = shippingStatusDate,
        deliveryDate = deliveryDate,
        trackAndTraceCode = trackAndTraceCode,
        trackAndTraceUrl = trackAndTraceUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderDetailsResponse.ShippingInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shippingAddress")
    shippingAddressAdapter.toJson(writer, value_.shippingAddress)
    writer.name("shippingStatus")
    shippingStatusAdapter.toJson(writer, value_.shippingStatus)
    writer.name("shippingStatusDate")
    shippingStatusDateAdapter.toJson(writer, value_.shippingStatusDate)
    writer.name("deliveryDate")
    // The reused status-date adapter writes deliveryDate too, mirroring the read path.
    shippingStatusDateAdapter.toJson(writer, value_.deliveryDate)
    writer.name("trackAndTraceCode")
    shippingStatusAdapter.toJson(writer, value_.trackAndTraceCode)
    writer.name("trackAndTraceUrl")
    shippingStatusAdapter.toJson(writer, value_.trackAndTraceUrl)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderDetailsResponse.ShippingInfo)"
}
