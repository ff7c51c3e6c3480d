/*
 * Converts Images to and from JSON: defaultImage is optional and variants is a required map from
 * variant name to Images.Image. fromJson reads the two known names by index, skips all other
 * names, and checks that variants was present after the object closes. toJson writes both keys,
 * defaultImage included when it is null.
 */
package com.brasario.models.common.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ImagesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Images>() {
  /**
   * defaultImage is index 0 and variants is index 1 in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("defaultImage", "variants")

  /**
   * Nullable, so an absent defaultImage and a JSON null both leave it null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "defaultImage")

  /**
   * JSON object names become the map keys, and each value is read as an Images.Image, so a variant
   * missing url, width or height fails the whole Images.
   */
  private val mapOfStringImageAdapter: JsonAdapter<Map<String, Images.Image>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Images.Image::class.java), emptySet(), "variants")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Images").append(')') }

  override fun fromJson(reader: JsonReader): Images {
    var defaultImage: String? = null
    var variants: Map<String, Images.Image>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> defaultImage = nullableStringAdapter.fromJson(reader)
        // variants is required: an explicit null throws here, an absent key after the object.
        1 -> variants = mapOfStringImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "variants", "variants", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty variants object {} is accepted and gives an empty map; only a missing or null
    // variants fails.
    return Images(
        defaultImage = defaultImage,
        variants = variants ?: throw Util.missingProperty("variants", "variants", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Images?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Written even when defaultImage is null, followed by variants, in the same order as options.
    writer.name("defaultImage")
    nullableStringAdapter.toJson(writer, value_.defaultImage)
    writer.name("variants")
    mapOfStringImageAdapter.toJson(writer, value_.variants)
    writer.endObject()
  }
}
