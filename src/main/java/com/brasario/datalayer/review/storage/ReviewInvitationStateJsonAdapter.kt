/*
 * Reads and writes ReviewInvitationState as a JSON object with the names enabled and
 * expireTimeMillis, using Moshi's Boolean and nullable Long adapters. Reading matches names by
 * index against options, so the order of the two names there fixes the when branches below.
 */
package com.brasario.datalayer.review.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class ReviewInvitationStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewInvitationState>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "expireTimeMillis")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "enabled")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "expireTimeMillis")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ReviewInvitationState").append(')') }

  override fun fromJson(reader: JsonReader): ReviewInvitationState {
    var enabled: Boolean? = null
    var expireTimeMillis: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for enabled, 1 for expireTimeMillis and -1 for any other name.
      when (reader.selectName(options)) {
        // A JSON null for enabled throws at once, while a null expireTimeMillis is kept.
        0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "enabled", "enabled", reader)
        1 -> expireTimeMillis = longAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without enabled fails here, while a missing expireTimeMillis stays null.
    return ReviewInvitationState(
        enabled = enabled ?: throw Util.missingProperty("enabled",
            "enabled", reader),
        expireTimeMillis = expireTimeMillis
    )
  }

  override fun toJson(writer: JsonWriter, value: ReviewInvitationState?) {
    // A null value throws instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.name("expireTimeMillis")
    longAdapter.toJson(writer, value.expireTimeMillis)
    writer.endObject()
  }
}
