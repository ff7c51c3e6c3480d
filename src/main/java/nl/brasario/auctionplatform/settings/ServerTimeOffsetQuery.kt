/*
 * Returns the stored server time offset from one snapshot of the settings store.
 */
package nl.brasario.auctionplatform.settings

import kotlinx.coroutines.flow.first

class ServerTimeOffsetQuery(private val storage: SettingsStorage) {
    suspend operator fun invoke(): Long {
        return storage.dataStore.data.first().serverTimeOffset
    }
}
