/*
 * Converts LocationCategoryResponse to and from a JSON object with two required array keys,
 * categories and lots. Each array goes to a list adapter whose element type is the nested
 * CategoryResponse or LocationLotResponse. Parsing of each element is therefore left to the
 * adapters the Moshi instance provides for those types.
 */
package com.brasario.models.auction.category.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class LocationCategoryResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<LocationCategoryResponse>() {
  /**
   * selectName returns 0 for categories and 1 for lots, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categories", "lots")

  /**
   * Targets the nested CategoryResponse, not the package-level type with the same simple name.
   */
  private val categoriesAdapter: JsonAdapter<List<LocationCategoryResponse.CategoryResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LocationCategoryResponse.CategoryResponse::class.java), emptySet(), "categories")

  private val lotsAdapter: JsonAdapter<List<LocationCategoryResponse.LocationLotResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LocationCategoryResponse.LocationLotResponse::class.java), emptySet(), "lots")

  override fun fromJson(reader: JsonReader): LocationCategoryResponse {
    var categories: List<LocationCategoryResponse.CategoryResponse>? = null
    var lots: List<LocationCategoryResponse.LocationLotResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null array throws unexpectedNull at once, while an empty array [] is
        // accepted as an empty list.
        0 -> categories = categoriesAdapter.fromJson(reader) ?: throw unexpectedNull("categories",
            "categories", reader)
        1 -> lots = lotsAdapter.fromJson(reader) ?: throw unexpectedNull("lots", "lots", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here without one of the keys, for example {"categories":[]}, throws missingProperty
    // for lots.
    return LocationCategoryResponse(
        categories = categories ?: throw missingProperty("categories", "categories", reader),
        lots = lots ?: throw missingProperty("lots", "lots", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LocationCategoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.name("lots")
    lotsAdapter.toJson(writer, value.lots)
    writer.endObject()
  }

  override fun toString(): String {
    // 46 is 21 for the prefix, 24 for the class name and 1 for the parenthesis.
    return buildString(46) {
      append("GeneratedJsonAdapter(")
      append("LocationCategoryResponse")
      append(')')
    }
  }
}
