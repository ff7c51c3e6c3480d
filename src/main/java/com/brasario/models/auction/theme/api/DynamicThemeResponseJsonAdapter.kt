/*
 * Parses and writes DynamicThemeResponse as an object with a name string and two nested palette
 * objects. fromJson accepts keys in any order, skips unknown ones, and passes each palette to the
 * DynamicColors adapter obtained from Moshi. It builds the response only after all three values
 * are present. toJson writes name, lightColors and darkColors in that order, and the same nested
 * adapter serializes each palette.
 */
package com.brasario.models.auction.theme.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "RedundantVisibilityModifier")
public class DynamicThemeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DynamicThemeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "lightColors",
      "darkColors")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * One adapter instance decodes and encodes both lightColors and darkColors, so any change to how
   * palettes are handled affects both.
   */
  private val dynamicColorsAdapter: JsonAdapter<DynamicThemeResponse.DynamicColors> =
      moshi.adapter(DynamicThemeResponse.DynamicColors::class.java, emptySet(), "lightColors")

  override fun fromJson(reader: JsonReader): DynamicThemeResponse {
    var name: String? = null
    var lightColors: DynamicThemeResponse.DynamicColors? = null
    var darkColors: DynamicThemeResponse.DynamicColors? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          // A null palette throws at once, naming lightColors. The darkColors branch below follows
          // the same rule with its own key.
          lightColors = dynamicColorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lightColors", "lightColors", reader)
        }
        2 -> {
          darkColors = dynamicColorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("darkColors", "darkColors", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the three keys never appeared, missingProperty throws for the first absent one,
    // checked in the order name, lightColors, darkColors.
    return DynamicThemeResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        lightColors = lightColors ?: throw Util.missingProperty("lightColors", "lightColors",
            reader),
        darkColors = darkColors ?: throw Util.missingProperty("darkColors", "darkColors", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DynamicThemeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("lightColors")
    dynamicColorsAdapter.toJson(writer, value.lightColors)
    writer.name("darkColors")
    dynamicColorsAdapter.toJson(writer, value.darkColors)
    writer.endObject()
  }

  /**
   * 42 is the 21-character prefix, 20 for DynamicThemeResponse and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DynamicThemeResponse").append(')') }
}
