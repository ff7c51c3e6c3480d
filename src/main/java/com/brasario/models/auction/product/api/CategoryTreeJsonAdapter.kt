/*
 * Converts CategoryTree to and from JSON with every field optional. fromJson reads id, tag, title
 * and url through one nullable String adapter and children through a List adapter; each child is
 * read by whatever adapter Moshi gives for CategoryTree, so nesting is followed to any depth.
 * Absent keys and JSON nulls both leave a field null, and toJson writes all five names back.
 */
package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Every field is optional, so absent and null both give null. children is read with this same
 * adapter type, one level per nesting.
 */
class CategoryTreeJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryTree>() {
    /**
     * The order sets the indices used below: id is 0 and children is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "tag",
        "title",
        "url",
        "children"
    )

    /**
     * Shared by id, tag, title and url.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Resolved once at construction; Moshi reads each list element with its adapter for
     * CategoryTree, which is how nested children are parsed.
     */
    private val childrenAdapter: JsonAdapter<List<CategoryTree>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CategoryTree::class.java), emptySet(), "children")

    override fun toString(): String = "GeneratedJsonAdapter(CategoryTree)"

    override fun fromJson(reader: JsonReader): CategoryTree {
        var id: String? = null
        var tag: String? = null
        var title: String? = null
        var url: String? = null
        var children: List<CategoryTree>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch overwrites its local, so a repeated key keeps its last value.
                0 -> id = stringAdapter.fromJson(reader)
                1 -> tag = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> url = stringAdapter.fromJson(reader)
                // An absent or null children gives null, which differs from an empty list [] for a
                // category with no sub-categories.
                4 -> children = childrenAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing is required, so even an empty object {} builds a CategoryTree with every field
        // null.
        return CategoryTree(
            id = id,
            tag = tag,
            title = title,
            url = url,
            children = children,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoryTree?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written, null fields included, in the same order as options.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("children")
        childrenAdapter.toJson(writer, value_.children)
        writer.endObject()
    }
}
