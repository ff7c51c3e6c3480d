/*
 * Reads and writes Images.Image as a JSON object with the keys url, width and height, using Moshi.
 * fromJson makes a single pass over the object, matches each key against a prebuilt options table
 * and keeps values in nullable locals. It checks that all three are present only after the object
 * closes. toJson always writes the three keys in that same order.
 */
package com.brasario.models.common.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Images_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Images.Image>() {

  /**
   * The position of each name here (url 0, width 1, height 2) is the index selectName returns,
   * which the when branches in fromJson depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * This one Int adapter serves both width and height.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "width")

  override fun fromJson(reader: JsonReader): Images.Image {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown key both the name and its value must be consumed, or the next
          // selectName would read the value as a name.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws unexpectedNull here; a key that never appears is caught later by
        // missingProperty.
        0 -> url = urlAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> width = intAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("width", "width", reader)
        2 -> height = intAdapter.fromJson(reader)
                   ?: throw Util.unexpectedNull("height", "height", reader)
      }
    }
    reader.endObject()
    // If both width and height are absent, only width is reported, because the arguments are
    // checked in order.
    return Images.Image(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        width = width
                ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Images.Image?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(Images.Image)") }
}
