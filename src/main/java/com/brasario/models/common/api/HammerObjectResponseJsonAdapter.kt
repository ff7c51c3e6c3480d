/*
 * Unwraps the generic single-object envelope: the type argument Moshi passes in chooses the
 * adapter for data, resolved once in init. fromJson keeps only the "data" value and skips every
 * other name. toJson always writes a data key. One instance serves one concrete T, such as
 * HammerObjectResponse<PartnerInfoResponse>.
 */
package com.brasario.models.common.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Moshi passes the type argument of HammerObjectResponse<T> in types, so data is read with the
 * adapter for T.
 */
class HammerObjectResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<HammerObjectResponse<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Assigned in init, once the number of type arguments has been checked.
   */
  private val nullableTNullableAnyAdapter: JsonAdapter<T?>

  init {
    // A raw HammerObjectResponse or a wrong type count fails here with IllegalArgumentException,
    // before any JSON is read.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
    // For HammerObjectResponse<PartnerInfoResponse>, types[0] is PartnerInfoResponse, so data is
    // read with Moshi's adapter for that class.
    nullableTNullableAnyAdapter = moshi.adapter(types[0], emptySet(), "data")
  }

  /**
   * 42 is only a starting capacity for the builder; the text can be any length.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("HammerObjectResponse").append(')') }

  override fun fromJson(reader: JsonReader): HammerObjectResponse<T> {
    var data: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key and an explicit null both leave data null.
        0 -> data = nullableTNullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // data may be null here, and each caller decides whether a missing payload is an error.
    return HammerObjectResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: HammerObjectResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // For a null data, the adapter for T is asked to write null.
    nullableTNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
