/*
 * Converts ProfileSettingsResponse.Subscriptions to and from a JSON object whose keys are
 * NEWSLETTER and SYSTEM, each holding a list of Subscription objects. Both keys are read and
 * written through one list adapter from the constructor's Moshi, which hands each element to the
 * Subscription adapter that Moshi resolves. Neither key is required: an absent key or a JSON null
 * leaves that list null.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProfileSettingsResponse_SubscriptionsJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProfileSettingsResponse.Subscriptions>() {

    /**
     * The keys are uppercase, so a lowercase "newsletter" key matches nothing and is skipped,
     * which leaves newsletter null.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("NEWSLETTER", "SYSTEM")

    /**
     * This adapter is used for both lists; the field name given is newsletter, but SYSTEM is read
     * through it too.
     */
    private val newsletterAdapter: JsonAdapter<List<ProfileSettingsResponse.Subscriptions.Subscription>> = moshi.adapter<List<ProfileSettingsResponse.Subscriptions.Subscription>>(Types.newParameterizedType(List::class.java, ProfileSettingsResponse.Subscriptions.Subscription::class.java), emptySet(), "newsletter")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileSettingsResponse.Subscriptions)"

    override fun fromJson(reader: JsonReader): ProfileSettingsResponse.Subscriptions {
        var newsletter: List<ProfileSettingsResponse.Subscriptions.Subscription>? = null
        var system: List<ProfileSettingsResponse.Subscriptions.Subscription>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    newsletter = newsletterAdapter.fromJson(reader)
                }
                1 -> {
                    system = newsletterAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileSettingsResponse.Subscriptions(
                newsletter = newsletter,
                system = system
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileSettingsResponse.Subscriptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("NEWSLETTER")
        // A null list is passed to the list adapter as it is, after the key has already been
        // written.
        newsletterAdapter.toJson(writer, value_.newsletter)
        writer.name("SYSTEM")
        newsletterAdapter.toJson(writer, value_.system)
        writer.endObject()
    }
}
