/*
 * Reads and writes AuctionFlag with Moshi as a JSON object with one key, value. fromJson matches
 * each name against options and skips names it does not know. toJson refuses a null flag and
 * always writes the single key.
 */
package app.auction2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuctionFlagJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuctionFlag>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): AuctionFlag {
        // A missing key keeps the default, false.
        var value = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName gives the key's index in options, so 0 means value. An explicit JSON
                // null throws instead of becoming false.
                0 -> value = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "value", reader)
                -1 -> {
                    // -1 means a name not in options. Skipping both its name and its value ignores
                    // extra keys instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuctionFlag(value = value)
    }

    override fun toJson(writer: JsonWriter, value_: AuctionFlag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        booleanAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuctionFlag)"
}
