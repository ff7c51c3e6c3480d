/*
 * Converts a site content block between JSON and ContentResponse. Both title and content are
 * required strings: a null value fails while being read, and a missing key fails after the object
 * closes. Unknown keys are skipped, and a repeated key keeps its last value. toJson writes title
 * and then content.
 */
package com.brasario.models.auction.content.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContentResponse>() {

    /** Index 0 is title and 1 is content. */
    val options: JsonReader.Options = JsonReader.Options.of("title", "content")

    /**
     * One String adapter reads and writes both fields; the "title" label only names the lookup.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The return type is nullable, but every path either returns a ContentResponse or throws.
     */
    override fun fromJson(reader: JsonReader): ContentResponse? {
        var title: String? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // title is checked first, so an empty object fails with missingProperty for title.
        return ContentResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    /**
     * Both fields are non-null strings, so the output always has exactly the two keys.
     */
    override fun toJson(writer: JsonWriter, value: ContentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContentResponse)"
}
