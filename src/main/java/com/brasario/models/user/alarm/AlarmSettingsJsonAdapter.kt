/*
 * Maps AlarmSettings to and from a JSON object whose single boolean member is optional. fromJson
 * records in a bit mask whether the member appeared. It then uses the plain constructor, or, when
 * the member was absent, Kotlin's defaults constructor, so that the declared default applies.
 */
package com.brasario.models.user.alarm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AlarmSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlarmSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("automaticAlarmEnabled")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "automaticAlarmEnabled")

  /**
   * Caches the reflected defaults constructor across calls. Concurrent first calls may each look
   * it up and store an equal result.
   */
  @Volatile
  private var constructorRef: Constructor<AlarmSettings>? = null

  override fun fromJson(reader: JsonReader): AlarmSettings {
    var automaticAlarmEnabled: Boolean? = false
    // A set bit 0 means parameter 0 still needs its default. The starting value -1 has every bit
    // set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          automaticAlarmEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("automaticAlarmEnabled",
              "automaticAlarmEnabled", reader)
          // Parameter 0 was read, clear its default bit.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"automaticAlarmEnabled":true} clears bit 0, so mask0 equals 0xfffffffe and the
    // plain constructor runs. {} leaves mask0 at -1 and takes the else branch.
    return if (mask0 == 0xfffffffe.toInt()) {
      AlarmSettings(
          automaticAlarmEnabled = automaticAlarmEnabled as Boolean
      )
    } else {
      // Fall back to the synthetic constructor that applies the defaults.
      val localConstructor: Constructor<AlarmSettings> = this.constructorRef
          ?: AlarmSettings::class.java.getDeclaredConstructor(java.lang.Boolean.TYPE,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Bit 0 in mask0 makes the constructor use the declared default instead of the passed false.
      // The trailing null fills the marker parameter.
      localConstructor.newInstance(
          automaticAlarmEnabled,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AlarmSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("automaticAlarmEnabled")
    booleanAdapter.toJson(writer, value.automaticAlarmEnabled)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AlarmSettings)"
}
