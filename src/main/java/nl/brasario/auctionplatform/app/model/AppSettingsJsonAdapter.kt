/*
 * Converts AppSettings to and from a JSON object with the single boolean oneClickBidEnabled. While
 * reading, a bit mask records whether that field appeared. If it did, the data class constructor
 * is called directly. If not, the synthetic defaults constructor is looked up by reflection once,
 * cached, and given the mask so Kotlin fills in the declared default.
 */
package nl.brasario.auctionplatform.app.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<AppSettings>() {
    /**
     * Volatile so other threads see the cached constructor; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AppSettings>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("oneClickBidEnabled")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "oneClickBidEnabled"
    )

    override fun fromJson(reader: JsonReader): AppSettings {
        var oneClickBidEnabled = false
        // Bit 0 stays set while the field is missing from the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the field's index in options, or -1 for any other name, whose value
            // is skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws instead of falling back to the default.
                    oneClickBidEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "oneClickBidEnabled", "oneClickBidEnabled", reader
                    )
                    // Clearing bit 0 turns -1 into 0xfffffffe, the value checked after the object
                    // ends.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return AppSettings(
                oneClickBidEnabled
            )
        }
        // Missing fields go through the constructor that applies the default values
        val localConstructor = this.constructorRef ?: AppSettings::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // A mask of -1 has bit 0 set, so the constructor ignores the passed false and uses the
        // declared default.
        return localConstructor.newInstance(oneClickBidEnabled, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: AppSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oneClickBidEnabled")
        booleanAdapter.toJson(writer, value_.oneClickBidEnabled)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppSettings)"
    }
}
