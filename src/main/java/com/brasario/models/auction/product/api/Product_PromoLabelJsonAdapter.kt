/*
 * Converts between a JSON object with filePath and title and Product.PromoLabel, using Moshi's
 * JsonReader and JsonWriter. fromJson matches each key to an index in options and passes its value
 * to that field's adapter. It then chooses a constructor from a bit mask that records whether
 * title was seen.
 */
package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "RedundantVisibilityModifier")
public class Product_PromoLabelJsonAdapter(moshi: Moshi) : JsonAdapter<Product.PromoLabel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filePath", "title")

  private val filePathAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "filePath")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Holds the reflective constructor that takes a bit mask and a marker argument. It is looked up
   * on first use, and two threads racing here only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Product.PromoLabel>? = null

  override fun fromJson(reader: JsonReader): Product.PromoLabel {
    var filePath: String? = null
    var title: String? = null
    // Starts with all 32 bits set. Reading title clears bit 1, so -1 becomes 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          filePath = filePathAdapter.fromJson(reader)
          // A filePath that is present but null fails here at once. A filePath that is absent
          // fails after endObject through missingProperty.
          if (filePath == null) {
            throw Util.unexpectedNull("filePath", "filePath", reader)
          }
        }
        1 -> {
          title = titleAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    (if (mask0 == 0xfffffffd.toInt()) {
      return Product.PromoLabel(
          filePath ?: throw Util.missingProperty("filePath", "filePath", reader),
          title
      )
    } else {
      val localConstructor: Constructor<Product.PromoLabel> = this.constructorRef ?:
          Product.PromoLabel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          filePath ?: throw Util.missingProperty("filePath", "filePath", reader),
          title,
          mask0,
          null
      )
    })
  }

  override fun toJson(writer: JsonWriter, value: Product.PromoLabel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filePath")
    filePathAdapter.toJson(writer, value.filePath)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  /**
   * 40 is the exact length: 21 characters of prefix, 18 for Product.PromoLabel and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Product.PromoLabel").append(')') }
}
