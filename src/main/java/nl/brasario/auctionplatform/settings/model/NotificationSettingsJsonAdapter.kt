/*
 * Reads and writes NotificationSettings as a JSON object with two keys. Both properties are
 * nullable and have no defaults, so fromJson needs no mask or reflection. A missing key and an
 * explicit null both end as null. toJson writes both keys in a fixed order.
 */
package nl.brasario.auctionplatform.settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

internal class NotificationSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationSettings>() {
    /**
     * selectName returns an index into this list, and the when branches below depend on that
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "channelId",
            "activeBidNotificationEnabled",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "channelId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "activeBidNotificationEnabled")

    public override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("NotificationSettings").append(')') }

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): NotificationSettings {
        // Because both start as null, an absent key gives null rather than a DEFAULTS value. For
        // example, {} yields activeBidNotificationEnabled null, not true.
        var channelId: String? = null
        var activeBidNotificationEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values, and a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> channelId = nullableStringAdapter.fromJson(reader)
                1 -> activeBidNotificationEnabled = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationSettings(
                channelId = channelId,
                activeBidNotificationEnabled = activeBidNotificationEnabled,
        )
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: NotificationSettings?) {
        // Rejecting a null value here means this adapter never writes the whole object as JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys match the options names, so the output can be read back by fromJson.
        writer.beginObject()
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)
        writer.name("activeBidNotificationEnabled")
        nullableBooleanAdapter.toJson(writer, value_.activeBidNotificationEnabled)
        writer.endObject()
    }
}
