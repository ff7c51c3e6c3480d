/*
 * Reads and writes Product.Supplier as a JSON object with two required string fields, supplierId
 * and name. fromJson collects both into nullable locals and skips unknown keys. It builds the
 * Supplier only when both values were present and non-null. toJson writes the two fields back in
 * the same fixed order.
 */
package com.brasario.models.auction.product.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "RedundantVisibilityModifier")
public class Product_SupplierJsonAdapter(moshi: Moshi) : JsonAdapter<Product.Supplier>() {
  private val options: JsonReader.Options = JsonReader.Options.of("supplierId", "name")

  /**
   * This single String adapter decodes and encodes both supplierId and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "supplierId")

  override fun fromJson(reader: JsonReader): Product.Supplier {
    var supplierId: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key repeated in the input overwrites the earlier value. An explicit JSON null throws
          // at once, naming the field.
          supplierId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplierId",
              "supplierId", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Product.Supplier(
        supplierId ?: throw Util.missingProperty("supplierId", "supplierId", reader),
        name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Product.Supplier?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("supplierId")
    stringAdapter.toJson(writer, value.supplierId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * 38 is 21 prefix characters, plus 16 for Product.Supplier, plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Product.Supplier").append(')') }
}
