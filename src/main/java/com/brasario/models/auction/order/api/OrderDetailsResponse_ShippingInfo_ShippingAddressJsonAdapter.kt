/*
 * Maps a shipping address in which all five fields are required: street, houseNumber, postalCode
 * and city as strings, and country as a nested object. fromJson checks at two points. A key whose
 * value is null throws during the scan, and a key that never appeared throws after the object is
 * closed. The country object is read and written by the adapter Moshi supplies for Country, and
 * toJson emits the keys in a fixed order.
 */
package com.brasario.models.auction.order.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDetailsResponse_ShippingInfo_ShippingAddressJsonAdapter(moshi: Moshi) :
  JsonAdapter<OrderDetailsResponse.ShippingInfo.ShippingAddress>() {
  /**
   * Indices run 0 for "street" to 4 for "country", matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("street", "houseNumber",
      "postalCode", "city", "country")

  /**
   * This one String adapter handles street, houseNumber, postalCode and city.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "street")

  /**
   * country is a nested JSON object, not a string, so it needs its own adapter for the Country
   * type.
   */
  private val countryAdapter: JsonAdapter<OrderDetailsResponse.ShippingInfo.ShippingAddress.Country>
      = moshi.adapter(OrderDetailsResponse.ShippingInfo.ShippingAddress.Country::class.java,
      emptySet(), "country")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader):
      OrderDetailsResponse.ShippingInfo.ShippingAddress {
    reader.beginObject()
    var street: String? = null
    var houseNumber: String? = null
    var postalCode: String? = null
    var city: String? = null
    var country: OrderDetailsResponse.ShippingInfo.ShippingAddress.Country? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each string field rejects an explicit JSON null here, so a null value never reaches the
        // missing-property checks.
        0 -> street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street", "street",
            reader)
        1 -> houseNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("houseNumber", "houseNumber", reader)
        2 -> postalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode",
            "postalCode", reader)
        3 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        // A null country object is rejected just like a null string field.
        4 -> country = countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis checks run in argument order, so only the first missing field is reported; for
    // example, an object with just street and city throws missingProperty for houseNumber.
    return OrderDetailsResponse.ShippingInfo.ShippingAddress(
        street = street ?: throw Util.missingProperty("street", "street", reader),
        houseNumber = houseNumber ?: throw Util.missingProperty("houseNumber", "houseNumber", reader),
        postalCode = postalCode ?: throw Util.missingProperty("postalCode", "postalCode", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: OrderDetailsResponse.ShippingInfo.ShippingAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("houseNumber")
    stringAdapter.toJson(writer, value_.houseNumber)
    writer.name("postalCode")
    stringAdapter.toJson(writer, value_.postalCode)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("country")
    countryAdapter.toJson(writer, value_.country)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(OrderDetailsResponse.ShippingInfo.ShippingAddress)"
}
