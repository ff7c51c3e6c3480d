/*
 * Maps a country to and from a JSON object holding three required strings: iso2, code and name.
 * fromJson fills nullable locals while it scans keys and skips unknown ones. It throws if any of
 * the three keys is null, or is still missing once the object is closed. toJson writes the three
 * keys in a fixed order.
 */
package com.brasario.models.auction.order.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDetailsResponse_ShippingInfo_ShippingAddress_CountryJsonAdapter(moshi: Moshi) :
  JsonAdapter<OrderDetailsResponse.ShippingInfo.ShippingAddress.Country>() {
  /**
   * The positions here set the selectName indices: "iso2" is 0, "code" is 1 and "name" is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("iso2", "code", "name")

  /**
   * One String adapter is shared by all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iso2")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader):
      OrderDetailsResponse.ShippingInfo.ShippingAddress.Country {
    reader.beginObject()
    var iso2: String? = null
    var code: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three keys fails immediately, with the key and the reader's
        // path.
        0 -> iso2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iso2", "iso2", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only here; for example, {"iso2":"AB","code":"ABC"} throws missingProperty
    // for name.
    return OrderDetailsResponse.ShippingInfo.ShippingAddress.Country(
        iso2 = iso2 ?: throw Util.missingProperty("iso2", "iso2", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: OrderDetailsResponse.ShippingInfo.ShippingAddress.Country?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iso2")
    stringAdapter.toJson(writer, value_.iso2)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(OrderDetailsResponse.ShippingInfo.ShippingAddress.Country)"
}
