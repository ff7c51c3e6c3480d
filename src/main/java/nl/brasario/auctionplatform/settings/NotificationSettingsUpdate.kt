/*
 * Writes the notification settings given at construction into the store, keeping all other fields
 * through copy, and returns the record the store saved.
 */
package nl.brasario.auctionplatform.settings

import nl.brasario.auctionplatform.settings.model.HammerSettings
import nl.brasario.auctionplatform.settings.model.NotificationSettings

class NotificationSettingsUpdate(
    private val storage: SettingsStorage,
    private val settings: NotificationSettings,
) {
    suspend operator fun invoke(): HammerSettings {
        return storage.dataStore.updateData { it.copy(notificationSettings = settings) }
    }
}
