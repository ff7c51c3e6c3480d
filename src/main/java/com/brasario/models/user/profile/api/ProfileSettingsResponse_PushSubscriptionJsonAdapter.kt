/*
 * Converts ProfileSettingsResponse.PushSubscription to and from a JSON object with title,
 * description and enabled. fromJson matches keys through the options table. It reads the two
 * strings with one shared String adapter and enabled with a Boolean adapter, and skips unknown
 * keys along with their values. All three fields are required: a null at a key throws immediately,
 * and a key missing from the object throws when the result is built.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileSettingsResponse_PushSubscriptionJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProfileSettingsResponse.PushSubscription>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "enabled")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")


    private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "enabled")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileSettingsResponse.PushSubscription)"

    override fun fromJson(reader: JsonReader): ProfileSettingsResponse.PushSubscription {
        var title: String? = null
        var description: String? = null
        // enabled starts as null rather than false, so an absent key can be told apart from a real
        // false and reported by missingProperty.
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    // description reuses titleAdapter, but its error messages still name
                    // description.
                    description = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                }
                2 -> {
                    enabled = enabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"title":"A","enabled":true} reaches this point with description null, so
        // missingProperty throws for description.
        return ProfileSettingsResponse.PushSubscription(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description ?: throw Util.missingProperty("description", "description",
                        reader),
                enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        )
    }

    /**
     * A null value must be wrapped with nullSafe before writing; otherwise this throws before any
     * output is written.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileSettingsResponse.PushSubscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("description")
        titleAdapter.toJson(writer, value_.description)
        writer.name("enabled")
        enabledAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }
}
