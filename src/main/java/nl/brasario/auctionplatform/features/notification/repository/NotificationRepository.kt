/*
 * Asks the backend to link the stored notification channel to the customer, skipping the call when
 * an association flag is already stored or no channel ID exists.
 */
package nl.brasario.auctionplatform.features.notification.repository

import Ph.ApiServiceHolder as CategoriesApiServiceHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import nl.brasario.auctionplatform.features.notification.NotificationApiService
import nl.brasario.auctionplatform.settings.SettingsStorage

class NotificationRepository(
    private val apiService: CategoriesApiServiceHolder<NotificationApiService>,
    val storage: SettingsStorage,
) {
    public suspend fun associateChannelId() {
        val isAssociated = storage.userAssociatedFlow.first()
        if (isAssociated != null || storage.getNotificationSettings().channelId == null) return

        // Up to three attempts, one second apart
        repeat(3) {
            val response = apiService.service.associateChannelId()
            // Only data equal to true stops early; after three misses the method returns silently.
            if (response.data == true) return
            delay(1000)
        }
    }
}
