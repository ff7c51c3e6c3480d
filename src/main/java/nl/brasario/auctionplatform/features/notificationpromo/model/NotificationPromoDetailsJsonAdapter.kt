/*
 * Converts NotificationPromoDetails to and from a JSON object with the keys "currentAttempt" and
 * "lastCheckDate". The reader starts from local defaults, replaces each one from its matching key
 * and skips unknown keys. It builds the details only after the object closes. The writer emits
 * both keys in that order.
 */
package nl.brasario.auctionplatform.features.notificationpromo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * Holds two child adapters obtained from the given Moshi: one for the attempt count and one for
 * the nullable date.
 */
class NotificationPromoDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationPromoDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currentAttempt", "lastCheckDate")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "currentAttempt")

    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "lastCheckDate")

    override fun fromJson(reader: JsonReader): NotificationPromoDetails {
        // Missing keys keep the defaults: no attempts and no check date.
        var currentAttempt = 0
        var lastCheckDate: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws, unlike a missing key, which leaves the count at 0. For
                // example, {"currentAttempt":null} fails, while {} gives 0.
                0 -> currentAttempt = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentAttempt", "currentAttempt", reader)
                // A JSON null date is accepted and stored as null, the same result as a missing
                // key.
                1 -> lastCheckDate = nullableDateAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationPromoDetails(currentAttempt = currentAttempt, lastCheckDate = lastCheckDate)
    }

    override fun toJson(writer: JsonWriter, value_: NotificationPromoDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentAttempt")
        intAdapter.toJson(writer, value_.currentAttempt)
        writer.name("lastCheckDate")
        // When the date is null, the writer's serializeNulls setting decides whether the key is
        // written as null or dropped.
        nullableDateAdapter.toJson(writer, value_.lastCheckDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationPromoDetails)"
}
