/*
 * Converts WebCookieConsent.Preferences to and from a JSON object keyed by upper-case category
 * names. NECESSARY maps to required, and the other four keys map to the like-named properties. A
 * single Boolean adapter from Moshi handles every value. Reading takes keys in any order and skips
 * unknown ones. It throws if any of the five keys is null or absent, so a partial object never
 * yields a Preferences. Writing emits all five keys in a fixed order.
 */
package nl.brasario.auctionplatform.consent.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@Suppress("unused", "DEPRECATION", "ktlint")
internal class WebCookieConsent_PreferencesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebCookieConsent.Preferences>() {
    /**
     * The when branches in fromJson use indexes 0 to 4 in exactly this order. Reordering this list
     * without changing the branches would assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "NECESSARY",
            "FUNCTIONAL",
            "ANALYTICS",
            "MARKETING",
            "SOCIAL_MEDIA"
    )

    /**
     * This one adapter is shared by all five keys, even though the lookup is labelled "required".
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "required")

    override fun toString(): String = "GeneratedJsonAdapter(WebCookieConsent.Preferences)"

    override
    fun fromJson(reader: JsonReader): WebCookieConsent.Preferences? {
        // Each local stays null until its key is read, so a null after the loop means the key
        // never appeared.
        var required: Boolean? = null
        var functional: Boolean? = null
        var analytics: Boolean? = null
        var marketing: Boolean? = null
        var socialMedia: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value is rejected per key, and the error names both the Kotlin property
                // and the JSON key. For example, {"NECESSARY": null} fails here before any later
                // key is read.
                0 -> required = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("required", "NECESSARY", reader)
                1 -> functional = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("functional", "FUNCTIONAL", reader)
                2 -> analytics = booleanAdapter.fromJson(reader) ?: throw
                                    Util.unexpectedNull("analytics", "ANALYTICS", reader)
                3 -> marketing = booleanAdapter.fromJson(reader) ?: throw
                                    Util.unexpectedNull("marketing", "MARKETING", reader)
                4 -> socialMedia = booleanAdapter.fromJson(reader) ?: throw
                                    Util.unexpectedNull("socialMedia", "SOCIAL_MEDIA", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in this order, so an object missing both FUNCTIONAL and MARKETING reports
        // FUNCTIONAL.
        return WebCookieConsent.Preferences(
                required = required ?: throw Util.missingProperty("required", "NECESSARY", reader),
                functional = functional ?: throw Util.missingProperty("functional", "FUNCTIONAL", reader),
                analytics = analytics ?: throw Util.missingProperty("analytics", "ANALYTICS", reader),
                marketing = marketing ?: throw Util.missingProperty("marketing", "MARKETING", reader),
                socialMedia = socialMedia ?: throw Util.missingProperty("socialMedia", "SOCIAL_MEDIA", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebCookieConsent.Preferences?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The output key order is fixed and does not depend on the order in which the keys were
        // read.
        writer.beginObject()
        writer.name("NECESSARY")
	    booleanAdapter.toJson(writer, value_.required)
        writer.name("FUNCTIONAL")
	    booleanAdapter.toJson(writer, value_.functional)
        writer.name("ANALYTICS")
	    booleanAdapter.toJson(writer, value_.analytics)
        writer.name("MARKETING")
	    booleanAdapter.toJson(writer, value_.marketing)
        writer.name("SOCIAL_MEDIA")
	    booleanAdapter.toJson(writer, value_.socialMedia)
        writer.endObject()
    }
}
