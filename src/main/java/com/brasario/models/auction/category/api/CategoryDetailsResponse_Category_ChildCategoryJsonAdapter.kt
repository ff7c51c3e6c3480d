/*
 * Converts CategoryDetailsResponse.Category.ChildCategory to and from a JSON object of four string
 * keys, all required. fromJson scans keys in any order, skips unknown ones and builds the object
 * only after endObject. It throws unexpectedNull for an explicit null and missingProperty for an
 * absent key. toJson writes the four keys in a fixed order and rejects a null value.
 */
package com.brasario.models.auction.category.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CategoryDetailsResponse_Category_ChildCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoryDetailsResponse.Category.ChildCategory>() {
    /**
     * Indexes 0 to 3 here match the when branches below, so shortTitle is 0 and url is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shortTitle", "tagName",
        "categoryId", "url")

    /**
     * Shared by all four properties, since each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "shortTitle")

    public override fun fromJson(reader: JsonReader): CategoryDetailsResponse.Category.ChildCategory {
        var shortTitle: String? = null
        var tagName: String? = null
        var categoryId: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The value is read before the null check, so a JSON null is consumed and then
                // rejected with the property name and the reader's path.
                0 -> shortTitle =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortTitle",
                        "shortTitle", reader)
                1 -> tagName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagName",
                        "tagName", reader)
                2 -> categoryId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
                        "categoryId", reader)
                3 -> url =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips a nested object or array whole, so an extra key holding a
                    // nested list never breaks the scan.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryDetailsResponse.Category.ChildCategory(
            shortTitle = shortTitle ?: throw Util.missingProperty("shortTitle", "shortTitle",
                reader),
            tagName = tagName ?: throw Util.missingProperty("tagName", "tagName", reader),
            categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId",
                reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: CategoryDetailsResponse.Category.ChildCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shortTitle")
        stringAdapter.toJson(writer, value_.shortTitle)
        writer.name("tagName")
        stringAdapter.toJson(writer, value_.tagName)
        writer.name("categoryId")
        stringAdapter.toJson(writer, value_.categoryId)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * 68 is 21 for the prefix, plus 46 for the nested class name, plus 1.
     */
    public override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("CategoryDetailsResponse.Category.ChildCategory").append(')')
    }
}
