/*
 * Returns the notification settings from the first value the settings store emits.
 */
package nl.brasario.auctionplatform.settings

import kotlinx.coroutines.flow.first

class NotificationSettingsQuery(private val storage: SettingsStorage) {
    suspend operator fun invoke() = storage.dataStore.data.first().notificationSettings
}
