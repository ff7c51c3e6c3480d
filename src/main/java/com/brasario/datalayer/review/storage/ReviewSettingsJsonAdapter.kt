/*
 * Reads and writes ReviewSettings as a JSON object holding one name, invitationStateMap, whose
 * value is delegated to a Moshi adapter for Map<String, ReviewInvitationState>. That map adapter
 * in turn needs an adapter for ReviewInvitationState from the same Moshi instance.
 */
package com.brasario.datalayer.review.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class ReviewSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("invitationStateMap")

  private val mapAdapter: JsonAdapter<Map<String, ReviewInvitationState>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ReviewInvitationState::class.java), emptySet(), "invitationStateMap")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ReviewSettings").append(')') }

  override fun fromJson(reader: JsonReader): ReviewSettings {
    var invitationStateMap: Map<String, ReviewInvitationState>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is invitationStateMap; any other name returns -1, and its name and value are
      // skipped, so extra fields are ignored.
      when (reader.selectName(options)) {
        // An explicit JSON null for the map throws rather than falling back to an empty map.
        0 -> invitationStateMap = mapAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("invitationStateMap",
            "invitationStateMap", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A document lacking invitationStateMap throws here, so an empty object is not read as empty
    // settings.
    return ReviewSettings(
        invitationStateMap = invitationStateMap ?: throw
            Util.missingProperty("invitationStateMap",
            "invitationStateMap", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ReviewSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("invitationStateMap")
    mapAdapter.toJson(writer, value.invitationStateMap)
    writer.endObject()
  }
}
