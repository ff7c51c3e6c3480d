/*
 * Converts the order-details JSON object to and from OrderDetailsResponse using Moshi. The
 * constructor asks Moshi once for one delegate adapter per distinct value type, and each delegate
 * is reused for every field of that type. fromJson streams the object's keys, in any order, into
 * local variables. Only after the object ends does it check the required fields and build the
 * response. toJson writes all fourteen keys back in one fixed order, and nested payment,
 * order-line, shipping and surcharge values go through the adapters Moshi supplies for those
 * types.
 */
package com.brasario.models.auction.order.api

import com.brasario.models.auction.order.api.OrderDetailsResponse.OrderLineItems
import com.brasario.models.auction.order.api.OrderDetailsResponse.ShippingInfo
import com.brasario.models.auction.order.api.OrderDetailsResponse.SuccessfulPayment
import com.brasario.models.auction.order.api.OrderDetailsResponse.Surcharge
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class OrderDetailsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderDetailsResponse>() {
  /**
   * Each key's position here is the index selectName returns, and the when branches in fromJson
   * depend on it: "price" yields 5 and "hoursToPay" yields 13. Appending a key keeps the earlier
   * indices stable, while inserting one in the middle would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderId", "lotId",
      "status", "winningDate", "lastSuccessfulPayment", "price", "crosssalePrice", "totalPrice",
      "daysToPay", "orderLines", "shippingInfo", "surcharges", "isUrgentPayment", "hoursToPay")

  /**
   * This non-null String delegate serves both orderId and lotId, in both directions. The last
   * argument only names the field for Moshi's messages.
   */
  private val orderIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  private val statusAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * The type is nullable, yet fromJson rejects a null winningDate, so the field is required when
   * reading.
   */
  private val winningDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "winningDate")

  private val lastSuccessfulPaymentAdapter: JsonAdapter<SuccessfulPayment?> =
      moshi.adapter(SuccessfulPayment::class.java, emptySet(), "lastSuccessfulPayment")

  /**
   * One delegate serves price, crosssalePrice and totalPrice, and all three are required when
   * reading.
   */
  private val priceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "price")

  /**
   * Built on the boxed Integer type so that a JSON null reads back as null. It also serves
   * hoursToPay, and both fields stay optional.
   */
  private val daysToPayAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "daysToPay")

  /**
   * Types.newParameterizedType builds List<OrderLineItems> at runtime, so Moshi returns a list
   * adapter that reads each element through the OrderLineItems adapter.
   */
  private val orderLinesAdapter: JsonAdapter<List<OrderLineItems>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderLineItems::class.java),
      emptySet(), "orderLines")

  private val shippingInfoAdapter: JsonAdapter<ShippingInfo?> =
      moshi.adapter(ShippingInfo::class.java, emptySet(), "shippingInfo")

  private val surchargesAdapter: JsonAdapter<List<Surcharge>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Surcharge::class.java), emptySet(),
      "surcharges")

  /**
   * Unlike most other fields, isUrgentPayment is required and may not be null when reading.
   */
  private val isUrgentPaymentAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isUrgentPayment")

  /**
   * The capacity of 42 is the exact length of the result: 21 characters for the prefix, 20 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("OrderDetailsResponse").append(')') }

  /**
   * Each key fills its own local, and a later assignment overwrites an earlier one, so a key
   * repeated in the object keeps its last value. Presence is checked only after the whole object
   * has been read, which is why keys may arrive in any order.
   */
  override fun fromJson(reader: JsonReader): OrderDetailsResponse {
    var orderId: String? = null
    var lotId: String? = null
    var status: String? = null
    var winningDate: Date? = null
    var lastSuccessfulPayment: SuccessfulPayment? = null
    var price: Double? = null
    var crosssalePrice: Double? = null
    var totalPrice: Double? = null
    var daysToPay: Int? = null
    var orderLines: List<OrderLineItems>? = null
    var shippingInfo: ShippingInfo? = null
    var surcharges: List<Surcharge>? = null
    var isUrgentPayment: Boolean? = null
    var hoursToPay: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not in options; any other result is the index matched by a
      // branch below.
      when (reader.selectName(options)) {
        0 -> {
             // An explicit JSON null for a required key fails at once through unexpectedNull,
             // which names the key and the reader's path.
             orderId = orderIdAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("orderId", "orderId", reader)
        }
        1 -> {
             lotId = orderIdAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("lotId", "lotId", reader)
        }
        2 -> {
             // status, lastSuccessfulPayment, daysToPay, shippingInfo and hoursToPay accept null
             // and may also be absent.
             status = statusAdapter.fromJson(reader)
        }
        3 -> {
             winningDate = winningDateAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("winningDate", "winningDate", reader)
        }
        4 -> {
             lastSuccessfulPayment = lastSuccessfulPaymentAdapter.fromJson(reader)
        }
        5 -> {
             price = priceAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("price", "price", reader)
        }
        6 -> {
             crosssalePrice = priceAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("crosssalePrice", "crosssalePrice", reader)
        }
        7 -> {
             totalPrice = priceAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("totalPrice", "totalPrice", reader)
        }
        8 -> {
             daysToPay = daysToPayAdapter.fromJson(reader)
        }
        9 -> {
             orderLines = orderLinesAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("orderLines", "orderLines", reader)
        }
        10 -> {
             shippingInfo = shippingInfoAdapter.fromJson(reader)
        }
        11 -> {
             surcharges = surchargesAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("surcharges", "surcharges", reader)
        }
        12 -> {
             isUrgentPayment = isUrgentPaymentAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("isUrgentPayment", "isUrgentPayment", reader)
        }
        13 -> {
             hoursToPay = daysToPayAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes only the key; skipValue consumes its value as well, including a
          // whole nested object or array, so the next hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    // Any required local still null at this point was never present in the object. missingProperty
    // throws for the first such field in argument order, so a missing orderId is reported before a
    // missing price.
    reader.endObject()
    return OrderDetailsResponse(
        orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
        lotId = lotId ?: throw Util.missingProperty("lotId", "lotId", reader),
        status = status,
        winningDate = winningDate ?: throw Util.missingProperty("winningDate", "winningDate",
            reader),
        lastSuccessfulPayment = lastSuccessfulPayment,
        price = price ?: throw Util.missingProperty("price", "price", reader),
        crosssalePrice = crosssalePrice ?: throw Util.missingProperty("crosssalePrice",
            "crosssalePrice", reader),
        totalPrice = totalPrice ?: throw Util.missingProperty("totalPrice", "totalPrice", reader),
        daysToPay = daysToPay,
        orderLines = orderLines ?: throw Util.missingProperty("orderLines", "orderLines", reader),
        shippingInfo = shippingInfo,
        surcharges = surcharges ?: throw Util.missingProperty("surcharges", "surcharges", reader),
        isUrgentPayment = isUrgentPayment ?: throw Util.missingProperty("isUrgentPayment",
            "isUrgentPayment", reader),
        hoursToPay = hoursToPay
    )
  }

  /**
   * Every property is written, optional ones included, in the same order as options. Whether a
   * null value keeps its name in the output is left to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: OrderDetailsResponse?) {
    // A null top-level value is refused here; wrapping this adapter with nullSafe gives one that
    // writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("orderId")
    orderIdAdapter.toJson(writer, value.orderId)

    writer.name("lotId")
    orderIdAdapter.toJson(writer, value.lotId)

    writer.name("status")
    statusAdapter.toJson(writer, value.status)

    writer.name("winningDate")
    winningDateAdapter.toJson(writer, value.winningDate)

    writer.name("lastSuccessfulPayment")
    lastSuccessfulPaymentAdapter.toJson(writer, value.lastSuccessfulPayment)

    writer.name("price")
    priceAdapter.toJson(writer, value.price)

    writer.name("crosssalePrice")
    priceAdapter.toJson(writer, value.crosssalePrice)

    writer.name("totalPrice")
    priceAdapter.toJson(writer, value.totalPrice)

    writer.name("daysToPay")
    daysToPayAdapter.toJson(writer, value.daysToPay)

    writer.name("orderLines")
    orderLinesAdapter.toJson(writer, value.orderLines)

    writer.name("shippingInfo")
    shippingInfoAdapter.toJson(writer, value.shippingInfo)

    writer.name("surcharges")
    surchargesAdapter.toJson(writer, value.surcharges)

    writer.name("isUrgentPayment")
    isUrgentPaymentAdapter.toJson(writer, value.isUrgentPayment)

    writer.name("hoursToPay")
    // hoursToPay reuses the boxed Integer delegate, so a null value is passed to that delegate
    // like any other.
    daysToPayAdapter.toJson(writer, value.hoursToPay)

    writer.endObject()
  }
}
