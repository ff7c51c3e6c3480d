package com.brasario.models.common.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Moshi passes the element type of HammerListResponse<T> in types; data is read as a List of it.
 */
class HammerListResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<HammerListResponse<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableListOfTAdapter: JsonAdapter<List<T>?>

  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
    nullableListOfTAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, types[0]),
        emptySet(), "data")
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("HammerListResponse").append(')') }

  override fun fromJson(reader: JsonReader): HammerListResponse<T> {
    var data: List<T>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key and an explicit null both leave data null, which differs from [].
        0 -> data = nullableListOfTAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HammerListResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: HammerListResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfTAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
