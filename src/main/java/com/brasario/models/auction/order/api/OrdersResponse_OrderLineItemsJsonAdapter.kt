/*
 * Converts between JSON objects and OrdersResponse.OrderLineItems for Moshi, mapping nine named
 * fields. The value of each field is handled by a sub-adapter taken from the Moshi instance at
 * construction, so that instance must be able to supply adapters for String, Voucher, Date,
 * Boolean and Float. fromJson gathers values into locals in whatever key order arrives and builds
 * the object only after the closing brace. title and orderLinePrice are required, and the rest
 * fall back to null.
 */
package com.brasario.models.auction.order.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Date

/**
 * JsonAdapter generated for [OrdersResponse.OrderLineItems].
 */
class OrdersResponse_OrderLineItemsJsonAdapter(moshi: Moshi) :
  JsonAdapter<OrdersResponse.OrderLineItems>() {
  /**
   * Each name's position here is the index that selectName returns, so the numbered branches in
   * fromJson must follow this order. Reordering the names without renumbering the branches would
   * route values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "voucher",
      "expectedDeliveryDate",
      "actualDeliveryDate",
      "trackAndTraceLink",
      "isFulfilledByPartner",
      "salesMethod",
      "supplierName",
      "orderLinePrice"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val voucherAdapter: JsonAdapter<OrdersResponse.Voucher> =
      moshi.adapter(OrdersResponse.Voucher::class.java, emptySet(), "voucher")

  /**
   * The two delivery-date fields share this instance for reading and for writing.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "expectedDeliveryDate")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "trackAndTraceLink")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFulfilledByPartner")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "orderLinePrice")

  /**
   * Capacity 51 is the exact result length: 20 for the prefix, 29 for the class name and 2 for the
   * parentheses.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter").append("(").append("OrdersResponse.OrderLineItems").append(")")
    }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): OrdersResponse.OrderLineItems {
    // Every local starts as null so that an absent key can be told apart later. If a key repeats,
    // the last value overwrites the earlier one.
    var title: String? = null
    var voucher: OrdersResponse.Voucher? = null
    var expectedDeliveryDate: Date? = null
    var actualDeliveryDate: Date? = null
    var trackAndTraceLink: String? = null
    var isFulfilledByPartner: Boolean? = null
    var salesMethod: String? = null
    var supplierName: String? = null
    var orderLinePrice: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for title fails here with unexpectedNull, and orderLinePrice below
        // does the same. A key that is missing altogether fails later with missingProperty.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> voucher = voucherAdapter.fromJson(reader)
        2 -> expectedDeliveryDate = dateAdapter.fromJson(reader)
        3 -> actualDeliveryDate = dateAdapter.fromJson(reader)
        4 -> trackAndTraceLink = nullableStringAdapter.fromJson(reader)
        5 -> isFulfilledByPartner = booleanAdapter.fromJson(reader)
        6 -> salesMethod = nullableStringAdapter.fromJson(reader)
        7 -> supplierName = nullableStringAdapter.fromJson(reader)
        8 -> orderLinePrice = floatAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("orderLinePrice", "orderLinePrice", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed. skipName consumes the unmatched key and skipValue consumes its
          // whole value, nested objects included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence can only be detected here. For example, {"orderLinePrice": 9.5} with no title gets
    // through the loop but then throws missingProperty for title.
    return OrdersResponse.OrderLineItems(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        voucher = voucher,
        expectedDeliveryDate = expectedDeliveryDate,
        actualDeliveryDate = actualDeliveryDate,
        trackAndTraceLink = trackAndTraceLink,
        isFulfilledByPartner = isFulfilledByPartner,
        salesMethod = salesMethod,
        supplierName = supplierName,
        orderLinePrice = orderLinePrice ?: throw Util.missingProperty("orderLinePrice",
            "orderLinePrice", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: OrdersResponse.OrderLineItems?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine names are written, even for null values. Whether a null pair actually appears in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("voucher")
    voucherAdapter.toJson(writer, value_.voucher)
    writer.name("expectedDeliveryDate")
    dateAdapter.toJson(writer, value_.expectedDeliveryDate)
    writer.name("actualDeliveryDate")
    dateAdapter.toJson(writer, value_.actualDeliveryDate)
    writer.name("trackAndTraceLink")
    nullableStringAdapter.toJson(writer, value_.trackAndTraceLink)
    writer.name("isFulfilledByPartner")
    booleanAdapter.toJson(writer, value_.isFulfilledByPartner)
    writer.name("salesMethod")
    nullableStringAdapter.toJson(writer, value_.salesMethod)
    writer.name("supplierName")
    nullableStringAdapter.toJson(writer, value_.supplierName)
    writer.name("orderLinePrice")
    floatAdapter.toJson(writer, value_.orderLinePrice)
    writer.endObject()
  }
}
