/*
 * Maps one order-line JSON object to OrderLineItems and back, such as each element of the
 * orderLines list in the order response. Twenty keys are matched by index against options and read
 * into locals, then checked once the object has ended. orderLineId, orderLinePrice, productId,
 * title, capabilities and salesMethod are required; every other field may be null or absent. Keys
 * of the same type share one delegate, so the String, ConsentRequiredItem, ConsentRequiredSection
 * and boxed Double delegates each serve more than one field. The JSON keys GPSLatitude and
 * GPSLongitude map to the properties gpsLatitude and gpsLongitude in both directions.
 */
package com.brasario.models.auction.order.api

import com.brasario.models.auction.order.api.OrderDetailsResponse.OrderLineItems
import com.brasario.models.auction.order.api.OrderDetailsResponse.ShippingInfo
import com.brasario.models.auction.product.api.ConsentRequiredItem
import com.brasario.models.auction.product.api.ConsentRequiredSection
import com.brasario.models.auction.product.api.Html
import com.brasario.models.common.api.Images
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class OrderDetailsResponse_OrderLineItemsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderLineItems>() {
  /**
   * The indices follow this order, from 0 for deliveryDate to 19 for pickupPoint, and must match
   * the when branches. The coordinate keys are spelled here exactly as they appear in the JSON,
   * with upper-case letters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deliveryDate", "orderLineId",
      "orderLinePrice", "productId", "erpProductId", "images", "title", "abstract",
      "extraSecTabContent", "extraTabContent", "html", "productDate", "termsDetails", "GPSLatitude",
      "GPSLongitude", "voucher", "capabilities", "salesMethod", "shippingInfo", "pickupPoint")

  /**
   * The plain Date adapter (RFC 3339); the qualifier the shrunk code named here is not in the
   * sources.
   */
  private val deliveryDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "deliveryDate")

  /**
   * One non-null String delegate serves orderLineId, productId and title, and all three are
   * required when reading.
   */
  private val orderLineIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "orderLineId")

  private val orderLinePriceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "orderLinePrice")

  /**
   * Serves only erpProductId, the one plain-string key that may be null or absent.
   */
  private val erpProductIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "erpProductId")

  private val imagesAdapter: JsonAdapter<List<Images>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Images::class.java), emptySet(),
      "images")

  /**
   * Shared by abstract, productDate and termsDetails, all three of which are optional.
   */
  private val abstractAdapter: JsonAdapter<ConsentRequiredItem?> =
      moshi.adapter(ConsentRequiredItem::class.java, emptySet(), "abstract")

  /**
   * Shared by extraSecTabContent and extraTabContent.
   */
  private val extraSecTabContentAdapter: JsonAdapter<ConsentRequiredSection?> =
      moshi.adapter(ConsentRequiredSection::class.java, emptySet(), "extraSecTabContent")

  private val htmlAdapter: JsonAdapter<Html?> = moshi.adapter(Html::class.java, emptySet(), "html")

  /**
   * The boxed Double type lets a null coordinate read back as null, and one delegate serves both
   * latitude and longitude. orderLinePrice uses the separate non-null delegate above and is
   * required.
   */
  private val gpsLatitudeAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "gpsLatitude")

  private val voucherAdapter: JsonAdapter<OrderDetailsResponse.OrderLineItems.Voucher?> =
      moshi.adapter(OrderDetailsResponse.OrderLineItems.Voucher::class.java, emptySet(), "voucher")

  /**
   * The type is nullable, but fromJson rejects null for capabilities, so the field is required
   * when reading.
   */
  private val capabilitiesAdapter: JsonAdapter<OrderDetailsResponse.OrderLineItems.OrderLineCapabilities?> =
      moshi.adapter(OrderDetailsResponse.OrderLineItems.OrderLineCapabilities::class.java,
      emptySet(), "capabilities")

  /**
   * salesMethod is likewise nullable in type but required when reading.
   */
  private val salesMethodAdapter: JsonAdapter<SalesMethod?> = moshi.adapter(SalesMethod::class.java,
      emptySet(), "salesMethod")

  private val shippingInfoAdapter: JsonAdapter<ShippingInfo?> =
      moshi.adapter(ShippingInfo::class.java, emptySet(), "shippingInfo")

  private val pickupPointAdapter: JsonAdapter<OrderDetailsResponse.OrderLineItems.PickupPoint?> =
      moshi.adapter(OrderDetailsResponse.OrderLineItems.PickupPoint::class.java, emptySet(),
      "pickupPoint")

  /**
   * The capacity of 57 equals the length of the result: 21 characters for the prefix, 35 for
   * OrderDetailsResponse.OrderLineItems and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("OrderDetailsResponse.OrderLineItems").append(')') }

  /**
   * Keys may arrive in any order, and a repeated key keeps its last value. Whether the required
   * fields are present is decided only after endObject.
   */
  override fun fromJson(reader: JsonReader): OrderLineItems {
    var deliveryDate: Date? = null
    var orderLineId: String? = null
    var orderLinePrice: Double? = null
    var productId: String? = null
    var erpProductId: String? = null
    var images: List<Images>? = null
    var title: String? = null
    var abstract: ConsentRequiredItem? = null
    var extraSecTabContent: ConsentRequiredSection? = null
    var extraTabContent: ConsentRequiredSection? = null
    var html: Html? = null
    var productDate: ConsentRequiredItem? = null
    var termsDetails: ConsentRequiredItem? = null
    var gPSLatitude: Double? = null
    var gPSLongitude: Double? = null
    var voucher: OrderDetailsResponse.OrderLineItems.Voucher? = null
    var capabilities: OrderDetailsResponse.OrderLineItems.OrderLineCapabilities? = null
    var salesMethod: SalesMethod? = null
    var shippingInfo: ShippingInfo? = null
    var pickupPoint: OrderDetailsResponse.OrderLineItems.PickupPoint? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index or -1. For example, the key "voucher" lands in
      // branch 15, and an unlisted key goes to the skip branch.
      when (reader.selectName(options)) {
        0 -> {
             // deliveryDate is optional: a null or missing value leaves the local null, and that
             // null passes through to the constructor.
             deliveryDate = deliveryDateAdapter.fromJson(reader)
        }
        1 -> {
             // A JSON null for a required key fails here through unexpectedNull, with the reader's
             // path, before the rest of the object is read.
             orderLineId = orderLineIdAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("orderLineId", "orderLineId", reader)
        }
        2 -> {
             orderLinePrice = orderLinePriceAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("orderLinePrice", "orderLinePrice", reader)
        }
        3 -> {
             productId = orderLineIdAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("productId", "productId", reader)
        }
        4 -> {
             erpProductId = erpProductIdAdapter.fromJson(reader)
        }
        5 -> {
             images = imagesAdapter.fromJson(reader)
        }
        6 -> {
             title = orderLineIdAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("title", "title", reader)
        }
        7 -> {
             abstract = abstractAdapter.fromJson(reader)
        }
        8 -> {
             extraSecTabContent = extraSecTabContentAdapter.fromJson(reader)
        }
        9 -> {
             extraTabContent = extraSecTabContentAdapter.fromJson(reader)
        }
        10 -> {
             html = htmlAdapter.fromJson(reader)
        }
        11 -> {
             productDate = abstractAdapter.fromJson(reader)
        }
        12 -> {
             termsDetails = abstractAdapter.fromJson(reader)
        }
        13 -> {
             // The locals follow the JSON spelling (gPSLatitude, gPSLongitude), but the
             // constructor receives them as gpsLatitude and gpsLongitude.
             gPSLatitude = gpsLatitudeAdapter.fromJson(reader)
        }
        14 -> {
             gPSLongitude = gpsLatitudeAdapter.fromJson(reader)
        }
        15 -> {
             voucher = voucherAdapter.fromJson(reader)
        }
        16 -> {
             // Only the capabilities object itself must be non-null here.
             capabilities = capabilitiesAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("capabilities", "capabilities", reader)
        }
        17 -> {
             salesMethod = salesMethodAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("salesMethod", "salesMethod", reader)
        }
        18 -> {
             shippingInfo = shippingInfoAdapter.fromJson(reader)
        }
        19 -> {
             pickupPoint = pickupPointAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the unknown key's whole value, nested or not, which keeps the
          // reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required field still null was absent from the object. missingProperty throws for the
    // first of them in argument order, so orderLineId is reported before title when both are
    // missing.
    return OrderLineItems(
        deliveryDate = deliveryDate,
        orderLineId = orderLineId ?: throw Util.missingProperty("orderLineId", "orderLineId",
            reader),
        orderLinePrice = orderLinePrice ?: throw Util.missingProperty("orderLinePrice",
            "orderLinePrice", reader),
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        erpProductId = erpProductId,
        images = images,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        abstract = abstract,
        extraSecTabContent = extraSecTabContent,
        extraTabContent = extraTabContent,
        html = html,
        productDate = productDate,
        termsDetails = termsDetails,
        gpsLatitude = gPSLatitude,
        gpsLongitude = gPSLongitude,
        voucher = voucher,
        capabilities = capabilities ?: throw Util.missingProperty("capabilities", "capabilities",
            reader),
        salesMethod = salesMethod ?: throw Util.missingProperty("salesMethod", "salesMethod",
            reader),
        shippingInfo = shippingInfo,
        pickupPoint = pickupPoint
    )
  }

  /**
   * All twenty keys are written in options order, with gpsLatitude and gpsLongitude turned back
   * into GPSLatitude and GPSLongitude, so the output can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value: OrderLineItems?) {
    // Null is refused here; nullSafe gives a variant that writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("deliveryDate")
    deliveryDateAdapter.toJson(writer, value.deliveryDate)

    writer.name("orderLineId")
    orderLineIdAdapter.toJson(writer, value.orderLineId)

    writer.name("orderLinePrice")
    orderLinePriceAdapter.toJson(writer, value.orderLinePrice)

    writer.name("productId")
    orderLineIdAdapter.toJson(writer, value.productId)

    writer.name("erpProductId")
    erpProductIdAdapter.toJson(writer, value.erpProductId)

    writer.name("images")
    imagesAdapter.toJson(writer, value.images)

    writer.name("title")
    orderLineIdAdapter.toJson(writer, value.title)

    writer.name("abstract")
    abstractAdapter.toJson(writer, value.abstract)

    writer.name("extraSecTabContent")
    extraSecTabContentAdapter.toJson(writer, value.extraSecTabContent)

    writer.name("extraTabContent")
    extraSecTabContentAdapter.toJson(writer, value.extraTabContent)

    writer.name("html")
    htmlAdapter.toJson(writer, value.html)

    writer.name("productDate")
    abstractAdapter.toJson(writer, value.productDate)

    writer.name("termsDetails")
    abstractAdapter.toJson(writer, value.termsDetails)

    // This name must match the spelling in options exactly, or a value written here would be
    // skipped as unknown when it is read back.
    writer.name("GPSLatitude")
    gpsLatitudeAdapter.toJson(writer, value.gpsLatitude)

    writer.name("GPSLongitude")
    gpsLatitudeAdapter.toJson(writer, value.gpsLongitude)

    writer.name("voucher")
    voucherAdapter.toJson(writer, value.voucher)

    writer.name("capabilities")
    capabilitiesAdapter.toJson(writer, value.capabilities)

    writer.name("salesMethod")
    salesMethodAdapter.toJson(writer, value.salesMethod)

    writer.name("shippingInfo")
    shippingInfoAdapter.toJson(writer, value.shippingInfo)

    writer.name("pickupPoint")
    pickupPointAdapter.toJson(writer, value.pickupPoint)

    writer.endObject()
  }
}
