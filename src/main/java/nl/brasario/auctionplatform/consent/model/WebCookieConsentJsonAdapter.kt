/*
 * Converts WebCookieConsent to and from a JSON object with a "timestamp" key and a "purposes" key,
 * handing each value to an adapter obtained from the Moshi instance at construction. The JSON key
 * "purposes" maps to the consentPreferences property. Reading accepts keys in any order and skips
 * unknown ones. It requires a non-null timestamp but allows purposes to be null or absent. Writing
 * emits both keys, timestamp first.
 */
package nl.brasario.auctionplatform.consent.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.util.Date

@Suppress("unused", "DEPRECATION", "ktlint")
internal class WebCookieConsentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebCookieConsent>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson depend on it:
     * 0 is timestamp and 1 is purposes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "purposes")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "timestamp")

    private val nullablePreferencesAdapter: JsonAdapter<WebCookieConsent.Preferences?> =
        moshi.adapter(
            WebCookieConsent.Preferences::class.java,
            emptySet(),
            "consentPreferences",
        )

    override fun toString(): String = "GeneratedJsonAdapter(WebCookieConsent)"

    override fun fromJson(reader: JsonReader): WebCookieConsent? {
        var date: Date? = null
        var preferences: WebCookieConsent.Preferences? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null timestamp fails here at once instead of leaving date unset.
                0 -> date = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                // A null is kept, so an explicit null purposes and a missing one both end as null
                // preferences.
                1 -> preferences = nullablePreferencesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing timestamp is only detected here, after the whole object has been consumed.
        return WebCookieConsent(
            timestamp = date ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            consentPreferences = preferences,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WebCookieConsent?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("timestamp")
        dateAdapter.toJson(writer, value_.timestamp)
        writer.name("purposes")
        nullablePreferencesAdapter.toJson(writer, value_.consentPreferences)
        writer.endObject()
    }
}
