/*
 * Moshi adapter for the consent record: it reads timestamp and purposes, skips any other keys and
 * requires a timestamp. toJson writes both fields back under the same JSON names.
 */
package nl.brasario.auctionplatform.settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class CordovaSettings_AcceptedConsentsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CordovaSettings.AcceptedConsents>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "timestamp",
    "purposes",
  )

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
    Date::class.java, emptySet(), "timestamp")

  private val nullableConsentPreferencesAdapter: JsonAdapter<CordovaSettings.ConsentPreferences?> =
      moshi.adapter(CordovaSettings.ConsentPreferences::class.java, emptySet(), "consentPreferences")

  override fun toString(): String = "GeneratedJsonAdapter(CordovaSettings.AcceptedConsents)"

  override fun fromJson(reader: JsonReader): CordovaSettings.AcceptedConsents {
    var timestamp: Date? = null
    var consentPreferences: CordovaSettings.ConsentPreferences? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, so extra fields in the JSON do not cause a failure.
          reader.skipName()
          reader.skipValue()
        }
        // A timestamp given as JSON null fails here at once, and the reader's path is included in
        // the error.
        0 -> timestamp = dateAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
        // purposes may be absent or null; either way consentPreferences stays null. If a key
        // repeats, its last value wins.
        1 -> consentPreferences = nullableConsentPreferencesAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CordovaSettings.AcceptedConsents(
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        consentPreferences = consentPreferences)
  }

  override fun toJson(writer: JsonWriter, value_: CordovaSettings.AcceptedConsents?) {
    // Null values must go through a nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    dateAdapter.toJson(writer, value_.timestamp)
    writer.name("purposes")
    nullableConsentPreferencesAdapter.toJson(writer, value_.consentPreferences)
    writer.endObject()
  }
}
