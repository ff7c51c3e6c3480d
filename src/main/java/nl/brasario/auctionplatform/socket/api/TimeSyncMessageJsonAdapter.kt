/*
 * Maps a TimeSyncMessage to and from a JSON object whose single key "data" holds the server time
 * as a long. Other keys are skipped when reading, a null or absent "data" throws, and writing
 * emits only "data".
 */
package nl.brasario.auctionplatform.socket.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeSyncMessageJsonAdapter(moshi: Moshi) : JsonAdapter<TimeSyncMessage>() {

    val options: JsonReader.Options = JsonReader.Options.of("data")

    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "serverTime")

    override fun fromJson(reader: JsonReader): TimeSyncMessage? {
        var serverTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The property is serverTime but the JSON key is "data", so the error names both.
                0 -> serverTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "serverTime",
                    "data",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"data": 42} the result has serverTime 42; for {} this throws.
        return TimeSyncMessage(
            serverTime = serverTime ?: throw Util.missingProperty("serverTime", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TimeSyncMessage?) {
        // Writing null throws; nullable values need nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        longAdapter.toJson(writer, value.serverTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TimeSyncMessage)"
}
