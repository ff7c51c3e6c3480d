/*
 * Settings state for a session; each property has a default, so its adapter can build it from
 * partial JSON.
 */
package nl.brasario.auctionplatform.settings.model

import com.squareup.moshi.JsonClass

import com.brasario.models.common.user.User

@JsonClass(generateAdapter = true)
data class HammerSettings(
    val serverTimeOffset: Long = 0,
    val sessionToken: String? = null,
    val user: User? = null,
    val notificationSettings: NotificationSettings = NotificationSettings.DEFAULTS,
    val useVavabidAccount: Boolean? = null,
)
