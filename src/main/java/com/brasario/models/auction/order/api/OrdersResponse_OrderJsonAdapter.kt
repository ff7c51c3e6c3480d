/*
 * Converts OrdersResponse.Order to and from JSON field by field. The constructor looks up one
 * Moshi adapter per distinct field type, and some fields share one: stringAdapter serves orderId
 * and title, integerAdapter serves daysToPay and hoursToPay, and nullableStringAdapter serves
 * fulfillmentType and productReviewUrl. fromJson reads keys in any order into nullable locals,
 * dispatching on the index selectName returns. Only after endObject does it check that the seven
 * required fields arrived. toJson writes the fourteen names in the same order as options.
 */
package com.brasario.models.auction.order.api

import com.brasario.models.auction.order.OrderStatus
import com.brasario.models.common.api.Images
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.util.Date

class OrdersResponse_OrderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrdersResponse.Order>() {
  /**
   * Each position is a case number in fromJson: images is 0, daysToPay 3, isUrgentPayment 10,
   * productReviewStars 13, and any other key gives -1. Inserting or moving a name shifts every
   * later index, so the when branches must change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("images", "orderId", "totalPrice",
      "daysToPay", "winningDate", "orderLines", "title", "status", "fulfillmentType", "shippingInfo",
      "isUrgentPayment", "hoursToPay", "productReviewUrl", "productReviewStars")

  private val imagesAdapter: JsonAdapter<List<Images>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Images::class.java), emptySet(),
      "images")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  /**
   * totalPrice uses this adapter, while productReviewStars has its own boxed-type adapter,
   * matching required against nullable.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "totalPrice")

  /**
   * This adapter also serves hoursToPay, despite the daysToPay label.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "daysToPay")

  /**
   * Comes from whatever the given Moshi instance supplies for java.util.Date, so the JSON date
   * format is decided there, not here.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "winningDate")

  private val orderLinesAdapter: JsonAdapter<List<OrdersResponse.OrderLineItems>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OrdersResponse.OrderLineItems::class.java), emptySet(), "orderLines")

  private val statusAdapter: JsonAdapter<OrderStatus?> = moshi.adapter(OrderStatus::class.java,
      emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fulfillmentType")

  private val shippingInfoAdapter: JsonAdapter<OrdersResponse.ShippingInfo?> =
      moshi.adapter(OrdersResponse.ShippingInfo::class.java, emptySet(), "shippingInfo")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isUrgentPayment")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "productReviewStars")

  /**
   * Capacity 42 is 21 for the prefix with its parenthesis, 20 for OrdersResponse.Order, 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("OrdersResponse.Order").append(')')
  }

  /**
   * Every local starts null. After the loop, null means the key was absent or, for an optional
   * field, explicitly null; the two cases cannot be told apart.
   */
  override fun fromJson(reader: JsonReader): OrdersResponse.Order {
    var images: List<Images>? = null
    var orderId: String? = null
    var totalPrice: Float? = null
    var daysToPay: Int? = null
    var winningDate: Date? = null
    var orderLines: List<OrdersResponse.OrderLineItems>? = null
    var title: String? = null
    var status: OrderStatus? = null
    var fulfillmentType: String? = null
    var shippingInfo: OrdersResponse.ShippingInfo? = null
    var isUrgentPayment: Boolean? = null
    var hoursToPay: Int? = null
    var productReviewUrl: String? = null
    var productReviewStars: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field throws at once on a JSON null, and unexpectedNull reports the property
        // with the reader's path. A repeated key simply overwrites the earlier value.
        0 -> images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images",
            reader)
        1 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
            "orderId", reader)
        2 -> totalPrice = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPrice",
            "totalPrice", reader)
        // Optional fields keep a JSON null as null, with no error.
        3 -> daysToPay = integerAdapter.fromJson(reader)
        4 -> winningDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("winningDate",
            "winningDate", reader)
        5 -> orderLines = orderLinesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderLines",
            "orderLines", reader)
        6 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        7 -> status = statusAdapter.fromJson(reader)
        8 -> fulfillmentType = nullableStringAdapter.fromJson(reader)
        9 -> shippingInfo = shippingInfoAdapter.fromJson(reader)
        10 -> isUrgentPayment = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isUrgentPayment", "isUrgentPayment", reader)
        11 -> hoursToPay = integerAdapter.fromJson(reader)
        12 -> productReviewUrl = nullableStringAdapter.fromJson(reader)
        13 -> productReviewStars = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name was not consumed by selectName, so it must be skipped before its
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required checks run in argument order, so with both images and title absent the error names
    // images.
    return OrdersResponse.Order(
        images = images ?: throw Util.missingProperty("images", "images", reader),
        orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
        totalPrice = totalPrice ?: throw Util.missingProperty("totalPrice", "totalPrice", reader),
        daysToPay = daysToPay,
        winningDate = winningDate ?: throw Util.missingProperty("winningDate", "winningDate", reader),
        orderLines = orderLines ?: throw Util.missingProperty("orderLines", "orderLines", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        status = status,
        fulfillmentType = fulfillmentType,
        shippingInfo = shippingInfo,
        isUrgentPayment = isUrgentPayment ?:
            throw Util.missingProperty("isUrgentPayment", "isUrgentPayment", reader),
        hoursToPay = hoursToPay,
        productReviewUrl = productReviewUrl,
        productReviewStars = productReviewStars
    )
  }

  override fun toJson(writer: JsonWriter, value: OrdersResponse.Order?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable fields are still passed to their adapters. With the writer's default serializeNulls
    // off, a null value drops its pending name, so those keys appear only when serializeNulls is
    // on.
    writer.beginObject()
    writer.name("images")
    imagesAdapter.toJson(writer, value.images)
    writer.name("orderId")
    stringAdapter.toJson(writer, value.orderId)
    writer.name("totalPrice")
    floatAdapter.toJson(writer, value.totalPrice)
    writer.name("daysToPay")
    integerAdapter.toJson(writer, value.daysToPay)
    writer.name("winningDate")
    dateAdapter.toJson(writer, value.winningDate)
    writer.name("orderLines")
    orderLinesAdapter.toJson(writer, value.orderLines)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("fulfillmentType")
    nullableStringAdapter.toJson(writer, value.fulfillmentType)
    writer.name("shippingInfo")
    shippingInfoAdapter.toJson(writer, value.shippingInfo)
    writer.name("isUrgentPayment")
    booleanAdapter.toJson(writer, value.isUrgentPayment)
    writer.name("hoursToPay")
    integerAdapter.toJson(writer, value.hoursToPay)
    writer.name("productReviewUrl")
    nullableStringAdapter.toJson(writer, value.productReviewUrl)
    writer.name("productReviewStars")
    nullableFloatAdapter.toJson(writer, value.productReviewStars)
    writer.endObject()
  }
}
