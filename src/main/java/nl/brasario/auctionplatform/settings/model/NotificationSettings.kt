/*
 * Notification preferences, both nullable; DEFAULTS means no channel and active-bid notifications
 * enabled.
 */
package nl.brasario.auctionplatform.settings.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationSettings(
    val channelId: String?,
    val activeBidNotificationEnabled: Boolean?,
) {
    companion object {
        val DEFAULTS = NotificationSettings(null, true)
    }
}
