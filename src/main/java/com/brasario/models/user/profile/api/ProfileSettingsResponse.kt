/*
 * Models the profile settings payload. Profile, contact details, address and mail subscriptions
 * are nullable, while pushNotificationSubscriptions is required and keyed by PushSubscriptionId.
 * Each nested class asks for its own adapter. Address embeds Country, and Subscriptions splits its
 * entries into NEWSLETTER and SYSTEM lists.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ProfileSettingsResponse(
    val profile: Profile?,
    val contactDetails: ContactDetails?,
    val address: Address?,
    val subscriptions: Subscriptions?,
    val pushNotificationSubscriptions: Map<PushSubscriptionId, PushSubscription>,
) {
    @JsonClass(generateAdapter = true)
    data class Subscriptions(
        @Json(name = "NEWSLETTER") val newsletter: List<Subscription>?,
        @Json(name = "SYSTEM") val system: List<Subscription>?,
    ) {
        @JsonClass(generateAdapter = true)
        data class Subscription(
            val messageType: String,
            val title: String,
            val availableChannels: List<String>,
            val subscribedChannels: List<String>,
            val pendingConfirmation: Boolean,
        )
    }

    /**
     * Because emailUnverified is typed Any?, Moshi returns whatever JSON value arrives (string,
     * number, boolean, map, list or null) without checking its shape.
     */
    @JsonClass(generateAdapter = true)
    data class ContactDetails(
        val email: String,
        val emailUnverified: Any?,
        val phoneNumber: String?,
    )

    @JsonClass(generateAdapter = true)
    data class PushSubscription(
        val title: String,
        val description: String,
        val enabled: Boolean,
    )

    @JsonClass(generateAdapter = true)
    data class Address(
        val street: String,
        val houseNumber: String,
        val city: String,
        val postalCode: String,
        val country: Country,
    )

    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi that builds this class's
     * adapter needs one registered for dateOfBirth.
     */
    @JsonClass(generateAdapter = true)
    data class Profile(
        val firstName: String,
        val lastName: String,
        val gender: String?,
        val dateOfBirth: Date?,
    )
}
