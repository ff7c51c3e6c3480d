/*
 * Converts ProfileSettingsResponse.Subscriptions.Subscription to and from a JSON object with
 * messageType, title, availableChannels, subscribedChannels and pendingConfirmation. Three
 * adapters from the constructor's Moshi cover it: one String adapter for the two text fields, one
 * List<String> adapter for the two channel lists, and one Boolean adapter. fromJson collects
 * values into local nullables in any key order and skips unknown keys. It builds the object only
 * after endObject, and every field is required. toJson writes the five keys in a fixed order.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProfileSettingsResponse_Subscriptions_SubscriptionJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProfileSettingsResponse.Subscriptions.Subscription>() {

    /**
     * The index order drives the when branches: messageType is 0, title 1, availableChannels 2,
     * subscribedChannels 3 and pendingConfirmation 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messageType", "title",
            "availableChannels", "subscribedChannels", "pendingConfirmation")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "messageType")


    /**
     * This adapter is built from a parameterized List<String> type so that the elements are read
     * as strings.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "availableChannels")


    private val pendingConfirmationAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "pendingConfirmation")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileSettingsResponse.Subscriptions.Subscription)"

    override fun fromJson(reader: JsonReader): ProfileSettingsResponse.Subscriptions.Subscription {
        var messageType: String? = null
        var title: String? = null
        var availableChannels: List<String>? = null
        var subscribedChannels: List<String>? = null
        // Starting at null lets an absent pendingConfirmation be detected instead of defaulting to
        // false.
        var pendingConfirmation: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messageType = titleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("messageType", "messageType", reader)
                }
                1 -> {
                    title = titleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    // A list that is present but null fails here; an empty array yields an empty
                    // list and passes.
                    availableChannels = stringListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("availableChannels", "availableChannels", reader)
                }
                3 -> {
                    subscribedChannels = stringListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("subscribedChannels", "subscribedChannels", reader)
                }
                4 -> {
                    pendingConfirmation = pendingConfirmationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pendingConfirmation", "pendingConfirmation", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue drops an unknown key and its whole value,
                    // including nested arrays or objects, so the loop continues at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when messageType and title are both missing, only
        // messageType is reported.
        return ProfileSettingsResponse.Subscriptions.Subscription(
                messageType = messageType ?: throw Util.missingProperty("messageType", "messageType",
                        reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                availableChannels = availableChannels
                        ?: throw Util.missingProperty("availableChannels", "availableChannels", reader),
                subscribedChannels = subscribedChannels
                        ?: throw Util.missingProperty("subscribedChannels", "subscribedChannels", reader),
                pendingConfirmation = pendingConfirmation ?: throw Util.missingProperty("pendingConfirmation", "pendingConfirmation", reader)
        )
    }

    /**
     * This throws for a null value before writing anything; callers that want null output need
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileSettingsResponse.Subscriptions.Subscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageType")
        titleAdapter.toJson(writer, value_.messageType)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("availableChannels")
        stringListAdapter.toJson(writer, value_.availableChannels)
        writer.name("subscribedChannels")
        stringListAdapter.toJson(writer, value_.subscribedChannels)
        writer.name("pendingConfirmation")
        pendingConfirmationAdapter.toJson(writer, value_.pendingConfirmation)
        writer.endObject()
    }
}
