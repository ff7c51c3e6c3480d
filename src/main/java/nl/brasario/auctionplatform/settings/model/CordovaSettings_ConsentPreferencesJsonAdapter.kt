/*
 * Reads and writes CordovaSettings.ConsentPreferences as a JSON object with five upper-case keys,
 * each holding one Boolean property. fromJson accepts the keys in any order and keeps each value
 * in a local nullable variable. It builds the object only after the whole JSON object has been
 * consumed. toJson writes the same five keys in a fixed order. Both directions go through the one
 * booleanAdapter fetched from Moshi at construction, so Boolean handling is configured in a single
 * place.
 */
package nl.brasario.auctionplatform.settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

import java.io.IOException

public class CordovaSettings_ConsentPreferencesJsonAdapter(moshi: Moshi) :
        JsonAdapter<CordovaSettings.ConsentPreferences>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson depend on that
     * index, so reordering these names without reordering the branches would store values in the
     * wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "NECESSARY",
            "FUNCTIONAL",
            "ANALYTICS",
            "MARKETING",
            "SOCIAL_MEDIA",
    )

    /**
     * One adapter serves all five properties, and fromJson treats any null it returns as an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "required")

    public override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(").append("CordovaSettings.ConsentPreferences").append(')') }

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): CordovaSettings.ConsentPreferences {
        // All five start as null, so a variable that is still null after the loop means its key
        // never appeared.
        var required: Boolean? = null
        var functional: Boolean? = null
        var analytics: Boolean? = null
        var marketing: Boolean? = null
        var socialMedia: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name missing from options gives -1 and is skipped together with its value, so
            // extra keys are tolerated. A key that appears twice overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null is not stored: it stops parsing with an error that names both the
                // property and the JSON key.
                0 -> required = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required",
                        "NECESSARY", reader)
                1 -> functional = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("functional",
                        "FUNCTIONAL", reader)
                2 -> analytics = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("analytics",
                        "ANALYTICS", reader)
                3 -> marketing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marketing",
                        "MARKETING", reader)
                4 -> socialMedia = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socialMedia",
                        "SOCIAL_MEDIA", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Calling endObject before building leaves the reader positioned after this object for any
        // enclosing adapter.
        reader.endObject()
        // Every key is mandatory, and the checks run in argument order. For example,
        // {"NECESSARY":true,"FUNCTIONAL":false} fails on analytics first, with a missing-property
        // error.
        return CordovaSettings.ConsentPreferences(
                required = required ?: throw Util.missingProperty("required", "NECESSARY", reader),
                functional = functional ?: throw Util.missingProperty("functional", "FUNCTIONAL", reader),
                analytics = analytics ?: throw Util.missingProperty("analytics", "ANALYTICS", reader),
                marketing = marketing ?: throw Util.missingProperty("marketing", "MARKETING", reader),
                socialMedia = socialMedia ?: throw Util.missingProperty("socialMedia", "SOCIAL_MEDIA", reader),
        )
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: CordovaSettings.ConsentPreferences?) {
        // Rejecting a null value here means this adapter never writes the whole object as JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys and names match options, so the output can be read back by fromJson with every
        // property present.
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
