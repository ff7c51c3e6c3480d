/*
 * Converts a CategoryResponse to and from a JSON object with six keys, using one shared String
 * adapter, an Int adapter and a list adapter for nested entries. fromJson stores each value in a
 * nullable local and skips unknown keys. Only after the closing brace does it check that every
 * required value arrived. toJson writes all six keys in a fixed order. The nested list uses
 * whatever adapter the Moshi instance supplies for CategoryResponse elements, so sub-menus can
 * contain further sub-menus.
 */
package com.brasario.models.auction.category.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CategoryResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<CategoryResponse>() {
  /**
   * selectName returns positions in this list, so 0 is shortTitle and 5 is url; reordering names
   * here without changing the when branches assigns values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("shortTitle", "tagName", "categoryId", "lotAmount", "subMenuItems", "url")

  /**
   * This single adapter serves every String property, not just shortTitle.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shortTitle")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "lotAmount")

  private val subMenuItemsAdapter: JsonAdapter<List<CategoryResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryResponse::class.java),
      emptySet(), "subMenuItems")

  /**
   * A key seen twice keeps its last value, so {"tagName":"a","tagName":"b"} yields "b".
   */
  override fun fromJson(reader: JsonReader): CategoryResponse {
    var shortTitle: String? = null
    var tagName: String? = null
    var categoryId: String? = null
    var lotAmount: Int? = null
    var subItemsMenu: List<CategoryResponse>? = null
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
        3 -> lotAmount = intAdapter.fromJson(reader) ?: throw unexpectedNull("lotAmount",
            "lotAmount", reader)
        // Unlike the other keys, a JSON null here is accepted and leaves subMenuItems null.
        4 -> subItemsMenu = subMenuItemsAdapter.fromJson(reader)
        5 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked only here, so an absent key such as url fails with
    // missingProperty, while an explicit null has already failed inside the loop with
    // unexpectedNull.
    return CategoryResponse(
        shortTitle = shortTitle ?: throw missingProperty("shortTitle", "shortTitle", reader),
        tagName = tagName ?: throw missingProperty("tagName", "tagName", reader),
        categoryId = categoryId ?: throw missingProperty("categoryId", "categoryId", reader),
        lotAmount = lotAmount ?: throw missingProperty("lotAmount", "lotAmount", reader),
        subMenuItems = subItemsMenu,
        url = url ?: throw missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CategoryResponse?) {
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
    writer.name("lotAmount")
    intAdapter.toJson(writer, value.lotAmount)
    writer.name("subMenuItems")
    subMenuItemsAdapter.toJson(writer, value.subMenuItems)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for "CategoryResponse"
    // and 1 for the closing parenthesis.
    return buildString(38) {
      append("GeneratedJsonAdapter(")
      append("CategoryResponse")
      append(')')
    }
  }
}
