/*
 * Converts a pickup address's supplier between JSON and Supplier. name is required: a null is
 * rejected while reading, and a missing key is rejected after the object closes. placeNameLabel is
 * optional, and both a missing key and a null leave it null. Unknown keys are skipped, and toJson
 * writes both names in options order.
 */
package com.brasario.models.auction.category.api

import com.brasario.models.auction.category.api.LocationCategoryResponse.Supplier
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/** Moshi's adapter for the supplier of a pickup address; placeNameLabel may be missing. */
class LocationCategoryResponse_SupplierJsonAdapter(moshi: Moshi) : JsonAdapter<Supplier>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "placeNameLabel")
  /**
   * Both String adapters come from the same lookup. The difference is only in the declared type,
   * and name's non-null rule is enforced by the null check in its branch.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "placeNameLabel")

  override fun fromJson(reader: JsonReader): Supplier {
    var name: String? = null
    var placeNameLabel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for name fails at once, naming the field and the reader's path.
        0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        // There is no check here, so "placeNameLabel": null and a missing key give the same
        // result.
        1 -> placeNameLabel = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // name is the only field that can fail at this point. An object with only placeNameLabel fails
    // with missingProperty for name.
    return Supplier(name = name ?: throw missingProperty("name", "name", reader), placeNameLabel = placeNameLabel)
  }

  /**
   * placeNameLabel is written even when it is null. Whether the null appears in the output depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Supplier?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("placeNameLabel")
    nullableStringAdapter.toJson(writer, value.placeNameLabel)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LocationCategoryResponse.Supplier)"
}
