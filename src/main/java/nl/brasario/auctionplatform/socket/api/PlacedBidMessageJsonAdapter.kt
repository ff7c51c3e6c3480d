/*
 * Maps a PlacedBidMessage to and from a JSON object whose keys are "room" and "data", handing each
 * value to a Moshi adapter looked up once in the constructor. Reading matches each key by its
 * index in options, skips unknown keys, and throws when a known key holds null or is absent.
 * Writing always emits both keys in that order.
 */
package nl.brasario.auctionplatform.socket.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlacedBidMessageJsonAdapter(moshi: Moshi) : JsonAdapter<PlacedBidMessage>() {

    /**
     * The index of each name here is the branch number in fromJson, so reordering these names
     * would swap which field a value lands in.
     */
    val options: JsonReader.Options = JsonReader.Options.of("room", "data")

    val roomAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "room")

    val placedBidAdapter: JsonAdapter<PlacedBid> = moshi.adapter(PlacedBid::class.java, emptySet(), "placedBid")

    override fun fromJson(reader: JsonReader): PlacedBidMessage? {
        var room: String? = null
        var placedBid: PlacedBid? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> room = roomAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "room",
                    "room",
                    reader
                )
                1 -> placedBid = placedBidAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "placedBid",
                    "data",
                    reader
                )
                -1 -> {
                    // An unknown key's name and value are both consumed so the loop resumes at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlacedBidMessage(
            room = room ?: throw Util.missingProperty("room", "room", reader),
            placedBid = placedBid ?: throw Util.missingProperty("placedBid", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PlacedBidMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("room")
        roomAdapter.toJson(writer, value.room)
        writer.name("data")
        placedBidAdapter.toJson(writer, value.placedBid)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlacedBidMessage)"
}
