/*
 * Converts ReviewVideo to and from a two-key JSON object in which url is required and thumbnail
 * may be null or absent. Both keys use String adapters from Moshi, but only url is checked for
 * null.
 */
package com.brasario.datalayer.review.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReviewVideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewVideo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("thumbnail", "url")

  /**
   * This adapter is typed as nullable, so a JSON null thumbnail is accepted and stored as null.
   */
  private val thumbnailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "thumbnail")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ReviewVideo {
    var thumbnail: String? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so a null thumbnail and a missing thumbnail both end as
        // null in the result.
        0 -> thumbnail = thumbnailAdapter.fromJson(reader)
        1 -> {
          url = urlAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return ReviewVideo(
        thumbnail = thumbnail,
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ReviewVideo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The thumbnail key is named even when its value is null, and whether that null then appears
    // in the output follows the writer's serializeNulls setting.
    writer.name("thumbnail")
    thumbnailAdapter.toJson(writer, value.thumbnail)
    writer.name("url")
    urlAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  /**
   * Capacity 33 is exact: 21 for the prefix, 11 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ReviewVideo").append(')') }
}
