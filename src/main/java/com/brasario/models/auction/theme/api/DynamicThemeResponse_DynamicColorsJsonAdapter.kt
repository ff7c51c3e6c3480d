/*
 * Reads and writes DynamicThemeResponse.DynamicColors as a flat JSON object of nine string shades
 * named dynamic_100 to dynamic_900. fromJson walks the object once and maps each key to an index
 * through options. It stores each value in the matching nullable local and skips keys it does not
 * know. Only after endObject does it check that all nine locals are set, so key order in the input
 * does not matter. toJson emits all nine keys in ascending order, so its output carries every key
 * that fromJson requires.
 */
package com.brasario.models.auction.theme.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "RedundantVisibilityModifier")
public class DynamicThemeResponse_DynamicColorsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DynamicThemeResponse.DynamicColors>() {
  /**
   * The position of each name here is the index selectName returns: dynamic_100 is 0 and
   * dynamic_900 is 8. The when branches below depend on that order, so reordering this list must
   * be matched there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dynamic_100", "dynamic_200",
      "dynamic_300", "dynamic_400", "dynamic_500", "dynamic_600", "dynamic_700", "dynamic_800",
      "dynamic_900")

  /**
   * One String adapter serves all nine shades, in both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dynamic100")

  override fun fromJson(reader: JsonReader): DynamicThemeResponse.DynamicColors {
    var dynamic100: String? = null
    var dynamic200: String? = null
    var dynamic300: String? = null
    var dynamic400: String? = null
    var dynamic500: String? = null
    var dynamic600: String? = null
    var dynamic700: String? = null
    var dynamic800: String? = null
    var dynamic900: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key outside options, for example dynamic_1000, and that key
      // is skipped together with its value.
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value. A JSON null throws at once and names both
          // the Kotlin property and the JSON key, here dynamic100 and dynamic_100. The eight
          // branches below follow the same pattern with their own index and names.
          dynamic100 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dynamic100",
              "dynamic_100", reader)
        }
        1 -> {
          dynamic200 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dynamic200",
              "dynamic_200", reader)
        }
        2 -> {
          dynamic300 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dynamic300",
              "dynamic_300", reader)
        }
        3 -> {
          dynamic400 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dynamic400",
              "dynamic_400", reader)
        }
        4 -> {
          dynamic500 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dynamic500",
              "dynamic_500", reader)
        }
        5 -> {
          dynamic600 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dynamic600",
              "dynamic_600", reader)
        }
        6 -> {
          dynamic700 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dynamic700",
              "dynamic_700", reader)
        }
        7 -> {
          dynamic800 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dynamic800",
              "dynamic_800", reader)
        }
        8 -> {
          dynamic900 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dynamic900",
              "dynamic_900", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are evaluated from dynamic100 upward, so when several shades are missing,
    // missingProperty reports the lowest one. For example, if dynamic_300 and dynamic_700 are
    // absent, the error names dynamic300.
    return DynamicThemeResponse.DynamicColors(
        dynamic100 = dynamic100 ?: throw Util.missingProperty("dynamic100", "dynamic_100", reader),
        dynamic200 = dynamic200 ?: throw Util.missingProperty("dynamic200", "dynamic_200", reader),
        dynamic300 = dynamic300 ?: throw Util.missingProperty("dynamic300", "dynamic_300", reader),
        dynamic400 = dynamic400 ?: throw Util.missingProperty("dynamic400", "dynamic_400", reader),
        dynamic500 = dynamic500 ?: throw Util.missingProperty("dynamic500", "dynamic_500", reader),
        dynamic600 = dynamic600 ?: throw Util.missingProperty("dynamic600", "dynamic_600", reader),
        dynamic700 = dynamic700 ?: throw Util.missingProperty("dynamic700", "dynamic_700", reader),
        dynamic800 = dynamic800 ?: throw Util.missingProperty("dynamic800", "dynamic_800", reader),
        dynamic900 = dynamic900 ?: throw Util.missingProperty("dynamic900", "dynamic_900", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DynamicThemeResponse.DynamicColors?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in a fixed ascending order, even though the reader accepts any order,
    // so output is the same for equal values.
    writer.beginObject()
    writer.name("dynamic_100")
    stringAdapter.toJson(writer, value.dynamic100)
    writer.name("dynamic_200")
    stringAdapter.toJson(writer, value.dynamic200)
    writer.name("dynamic_300")
    stringAdapter.toJson(writer, value.dynamic300)
    writer.name("dynamic_400")
    stringAdapter.toJson(writer, value.dynamic400)
    writer.name("dynamic_500")
    stringAdapter.toJson(writer, value.dynamic500)
    writer.name("dynamic_600")
    stringAdapter.toJson(writer, value.dynamic600)
    writer.name("dynamic_700")
    stringAdapter.toJson(writer, value.dynamic700)
    writer.name("dynamic_800")
    stringAdapter.toJson(writer, value.dynamic800)
    writer.name("dynamic_900")
    stringAdapter.toJson(writer, value.dynamic900)
    writer.endObject()
  }

  /**
   * 56 is the 21-character prefix, 34 for DynamicThemeResponse.DynamicColors and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("DynamicThemeResponse.DynamicColors").append(')') }
}
