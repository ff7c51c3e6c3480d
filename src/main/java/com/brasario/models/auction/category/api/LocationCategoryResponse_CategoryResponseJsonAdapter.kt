/*
 * Converts the nested LocationCategoryResponse.CategoryResponse to and from a JSON object with
 * four required string keys, all read through one shared String adapter. Reading rejects an
 * explicit null immediately and an absent key after the object closes. Writing emits all four keys
 * in a fixed order. Keys such as lotAmount or subMenuItems are not in its options and are skipped.
 */
package com.brasario.models.auction.category.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class LocationCategoryResponse_CategoryResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<LocationCategoryResponse.CategoryResponse>() {
  /**
   * Position in this list is the index selectName returns, so the when branches below use 3 for
   * url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shortTitle", "tagName",
      "categoryId", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shortTitle")

  /**
   * A repeated key overwrites the earlier value, so the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): LocationCategoryResponse.CategoryResponse {
    var shortTitle: String? = null
    var tagName: String? = null
    var categoryId: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> shortTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("shortTitle",
            "shortTitle", reader)
        1 -> tagName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tagName", "tagName",
            reader)
        2 -> categoryId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("categoryId",
            "categoryId", reader)
        // An empty string "" is accepted; only null is rejected.
        3 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocationCategoryResponse.CategoryResponse(
        shortTitle = shortTitle ?: throw missingProperty("shortTitle", "shortTitle", reader),
        tagName = tagName ?: throw missingProperty("tagName", "tagName", reader),
        categoryId = categoryId ?: throw missingProperty("categoryId", "categoryId", reader),
        url = url ?: throw missingProperty("url", "url", reader)
    )
  }

  /**
   * Output order is always shortTitle, tagName, categoryId, url, whatever order the input had.
   */
  override fun toJson(writer: JsonWriter, value: LocationCategoryResponse.CategoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shortTitle")
    stringAdapter.toJson(writer, value.shortTitle)
    writer.name("tagName")
    stringAdapter.toJson(writer, value.tagName)
    writer.name("categoryId")
    stringAdapter.toJson(writer, value.categoryId)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String {
    // 63 is 21 for the prefix, 41 for the qualified name and 1 for the parenthesis.
    return buildString(63) {
      append("GeneratedJsonAdapter(")
      append("LocationCategoryResponse.CategoryResponse")
      append(')')
    }
  }
}
