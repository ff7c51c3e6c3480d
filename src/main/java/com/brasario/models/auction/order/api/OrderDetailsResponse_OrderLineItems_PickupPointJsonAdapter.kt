/*
 * Reads and writes a pickup point as a JSON object with a required name string and a required
 * address object; the address goes through the Address adapter that Moshi supplies. Both keys must
 * be present and non-null, and any extra keys are skipped.
 */
package com.brasario.models.auction.order.api

import com.brasario.models.auction.order.api.OrderDetailsResponse.OrderLineItems.PickupPoint
import com.brasario.models.auction.order.api.OrderDetailsResponse.OrderLineItems.PickupPoint.Address
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDetailsResponse_OrderLineItems_PickupPointJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PickupPoint>() {
  /**
   * Index 0 is name and index 1 is address, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "address")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val addressAdapter: JsonAdapter<Address> = moshi.adapter(Address::class.java, emptySet(),
      "address")

  /**
   * The capacity of 69 is 21 + 47 + 1 characters: the prefix, the qualified name and the
   * parenthesis.
   */
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("OrderDetailsResponse.OrderLineItems.PickupPoint").append(')') }

  override fun fromJson(reader: JsonReader): PickupPoint {
    var name: String? = null
    var address: Address? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // A JSON null name fails here at once, whereas a missing name fails only after
             // endObject.
             name = stringAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
             address = addressAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("address", "address", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are missing, name is the one reported, because it is checked first.
    return PickupPoint(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader)
    )
  }

  /**
   * Writes name and then address; a null value is refused unless the adapter is wrapped with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: PickupPoint?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)

    writer.name("address")
    addressAdapter.toJson(writer, value.address)

    writer.endObject()
  }
}
