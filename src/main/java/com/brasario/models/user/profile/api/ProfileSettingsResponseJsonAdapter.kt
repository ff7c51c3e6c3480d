/*
 * Maps the profile settings JSON object to ProfileSettingsResponse and back, delegating each
 * member to an adapter built once from the Moshi instance passed in. fromJson scans the object in
 * one pass and stores each member in a nullable local. Only pushNotificationSubscriptions is
 * checked, both for a JSON null inside the loop and for absence at the end; the other four may
 * stay null. toJson hands every member, null or not, to its adapter in a fixed order.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class ProfileSettingsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileSettingsResponse>() {

    /**
     * Indexes 0 to 4 from selectName follow this list and pick the when branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "profile",
        "contactDetails",
        "address",
        "subscriptions",
        "pushNotificationSubscriptions",
    )

    /**
     * The nested adapters are fetched at construction, so a Moshi that cannot build one of them
     * fails when this adapter is created, not while parsing.
     */
    private val profileAdapter: JsonAdapter<ProfileSettingsResponse.Profile> = moshi.adapter(
        ProfileSettingsResponse.Profile::class.java,
        emptySet(),
        "profile",
    )

    private val contactDetailsAdapter: JsonAdapter<ProfileSettingsResponse.ContactDetails> =
        moshi.adapter(
            ProfileSettingsResponse.ContactDetails::class.java,
            emptySet(),
            "contactDetails",
        )

    private val addressAdapter: JsonAdapter<ProfileSettingsResponse.Address> = moshi.adapter(
        ProfileSettingsResponse.Address::class.java,
        emptySet(),
        "address",
    )

    private val subscriptionsAdapter: JsonAdapter<ProfileSettingsResponse.Subscriptions> =
        moshi.adapter(
            ProfileSettingsResponse.Subscriptions::class.java,
            emptySet(),
            "subscriptions",
        )

    /**
     * MutableMap::class.java is java.util.Map, so Moshi's map handling reads the JSON object and
     * converts each key name through the adapter it has for PushSubscriptionId.
     */
    private val pushNotificationSubscriptionsAdapter: JsonAdapter<Map<PushSubscriptionId, ProfileSettingsResponse.PushSubscription>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                PushSubscriptionId::class.java,
                ProfileSettingsResponse.PushSubscription::class.java
            ),
            emptySet(),
            "pushNotificationSubscriptions",
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProfileSettingsResponse? {
        reader.beginObject()

        // For the first four members, whatever their adapter returns is stored without a null
        // check, and a missing key leaves null in the result.
        var profile: ProfileSettingsResponse.Profile? = null
        var contactDetails: ProfileSettingsResponse.ContactDetails? = null
        var address: ProfileSettingsResponse.Address? = null
        var subscriptions: ProfileSettingsResponse.Subscriptions? = null
        var pushNotificationSubscriptions: Map<PushSubscriptionId, ProfileSettingsResponse.PushSubscription>? =
            null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    profile = profileAdapter.fromJson(reader)
                }

                1 -> {
                    contactDetails = contactDetailsAdapter.fromJson(reader)
                }

                2 -> {
                    address = addressAdapter.fromJson(reader)
                }

                3 -> {
                    subscriptions = subscriptionsAdapter.fromJson(reader)
                }

                4 ->
                    {
                        // Unlike the other members, a JSON null here throws unexpectedNull at
                        // once.
                        pushNotificationSubscriptions =
                            pushNotificationSubscriptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "pushNotificationSubscriptions",
                                "pushNotificationSubscriptions",
                                reader,
                            )
                    }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown top-level keys are skipped with their full value; a repeated known
                    // key keeps the last value read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only pushNotificationSubscriptions can make construction fail: if it never appeared,
        // missingProperty is thrown even when the other four were all read.
        return ProfileSettingsResponse(
            profile = profile,
            contactDetails = contactDetails,
            address = address,
            subscriptions = subscriptions,
            pushNotificationSubscriptions = pushNotificationSubscriptions ?: throw Util.missingProperty(
                "pushNotificationSubscriptions",
                "pushNotificationSubscriptions",
                reader,
            ),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ProfileSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order profile, contactDetails, address, subscriptions,
        // pushNotificationSubscriptions, and null members are passed to their adapters unchanged.
        writer.beginObject()
        writer.name("profile")
        profileAdapter.toJson(writer, value_.profile)
        writer.name("contactDetails")
        contactDetailsAdapter.toJson(writer, value_.contactDetails)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("subscriptions")
        subscriptionsAdapter.toJson(writer, value_.subscriptions)
        writer.name("pushNotificationSubscriptions")
        pushNotificationSubscriptionsAdapter.toJson(writer, value_.pushNotificationSubscriptions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileSettingsResponse)"
}
