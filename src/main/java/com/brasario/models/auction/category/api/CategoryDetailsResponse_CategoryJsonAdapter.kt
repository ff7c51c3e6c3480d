/*
 * Converts CategoryDetailsResponse.Category to and from JSON. fromJson collects six properties
 * into local nullable variables while scanning keys in any order, then builds the object once the
 * closing brace is read, so the required properties are validated together at the end. Five of the
 * six are required; only parentCategory may be absent or null. toJson writes all six keys in
 * declaration order and nests the child and parent objects through the adapters held as fields.
 */
package com.brasario.models.auction.category.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CategoryDetailsResponse_CategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoryDetailsResponse.Category>() {
    /**
     * Position in this list is the index selectName returns; reordering it without renumbering the
     * when branches would assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shortTitle", "tagName",
        "categoryId", "childCategories", "parentCategory", "url")

    /**
     * One String adapter serves shortTitle, tagName, categoryId and url; the shortTitle label is
     * only the first property it was requested for.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "shortTitle")

    /**
     * Each element of childCategories is decoded by the adapter Moshi holds for ChildCategory, so
     * that type's required keys apply to every element.
     */
    private val childCategoriesAdapter:
            JsonAdapter<List<CategoryDetailsResponse.Category.ChildCategory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CategoryDetailsResponse.Category.ChildCategory::class.java), emptySet(),
            "childCategories")

    /**
     * Declared nullable so that a JSON null for parentCategory is stored as null instead of
     * raising unexpectedNull.
     */
    private val parentCategoryAdapter: JsonAdapter<CategoryDetailsResponse.Category.ChildCategory?> =
        moshi.adapter(CategoryDetailsResponse.Category.ChildCategory::class.java, emptySet(),
            "parentCategory")

    public override fun fromJson(reader: JsonReader): CategoryDetailsResponse.Category {
        var shortTitle: String? = null
        var tagName: String? = null
        var categoryId: String? = null
        var childCategories: List<CategoryDetailsResponse.Category.ChildCategory>? = null
        var parentCategory: CategoryDetailsResponse.Category.ChildCategory? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> shortTitle =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortTitle",
                        "shortTitle", reader)
                1 -> tagName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagName",
                        "tagName", reader)
                2 -> categoryId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
                        "categoryId", reader)
                // An empty childCategories array passes; only a null or absent value fails.
                3 -> childCategories =
                    childCategoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childCategories",
                        "childCategories", reader)
                4 -> parentCategory = parentCategoryAdapter.fromJson(reader)
                5 -> url =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object that has every key except url reads fine up to here and then
        // throws missingProperty for url.
        return CategoryDetailsResponse.Category(
            shortTitle = shortTitle ?: throw Util.missingProperty("shortTitle", "shortTitle",
                reader),
            tagName = tagName ?: throw Util.missingProperty("tagName", "tagName", reader),
            categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId",
                reader),
            childCategories = childCategories ?: throw Util.missingProperty("childCategories",
                "childCategories", reader),
            parentCategory = parentCategory,
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    /**
     * Throws rather than writing null; a caller that needs null output must wrap the adapter with
     * nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value_: CategoryDetailsResponse.Category?) {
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
        writer.name("childCategories")
        childCategoriesAdapter.toJson(writer, value_.childCategories)
        writer.name("parentCategory")
        parentCategoryAdapter.toJson(writer, value_.parentCategory)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * 54 is 21 for the prefix, plus 32 for CategoryDetailsResponse.Category, plus 1.
     */
    public override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("CategoryDetailsResponse.Category").append(')')
    }
}
