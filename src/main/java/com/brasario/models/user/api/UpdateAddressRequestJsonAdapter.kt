/*
 * Serializes UpdateAddressRequest to and from JSON with Moshi, sharing one String adapter for all
 * five fields. fromJson collects values into nullable locals while the object is read, then
 * constructs the request, so fields may appear in any order. toJson writes them in declaration
 * order. The countryIso property travels under the JSON key countryCode in both directions.
 */
package com.brasario.models.user.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UpdateAddressRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateAddressRequest>() {
  /**
   * Positions in this list are the when-branch indices in fromJson, so reordering keys means
   * renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("street", "houseNumber", "city",
      "postalCode", "countryCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "street")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateAddressRequest)"

  override fun fromJson(reader: JsonReader): UpdateAddressRequest {
    var street: String? = null
    var houseNumber: String? = null
    var city: String? = null
    var postalCode: String? = null
    var countryIso: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys outside options yield -1 and are skipped along with their values, so extra fields do
      // not stop parsing.
      when (reader.selectName(options)) {
        0 -> street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "street", "street", reader)
        1 -> houseNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "houseNumber", "houseNumber", reader)
        2 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "city", "city", reader)
        3 -> postalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "postalCode", "postalCode", reader)
        // Null errors here name both the property countryIso and the JSON key countryCode.
        4 -> countryIso = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "countryIso", "countryCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required field is checked in declaration order; an object lacking both city and
    // postalCode reports city.
    return UpdateAddressRequest(
        street = street ?: throw Util.missingProperty("street", "street", reader),
        houseNumber = houseNumber ?: throw Util.missingProperty("houseNumber",
            "houseNumber", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        postalCode = postalCode ?: throw Util.missingProperty("postalCode",
            "postalCode", reader),
        countryIso = countryIso ?: throw Util.missingProperty("countryIso",
            "countryCode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateAddressRequest?) {
    // Writing a null request throws; wrap the adapter with nullSafe to emit JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("street")
    stringAdapter.toJson(writer, value.street)
    writer.name("houseNumber")
    stringAdapter.toJson(writer, value.houseNumber)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("postalCode")
    stringAdapter.toJson(writer, value.postalCode)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryIso)
    writer.endObject()
  }
}
