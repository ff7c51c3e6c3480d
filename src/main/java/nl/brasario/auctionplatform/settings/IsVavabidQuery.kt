/*
 * Reports from one stored-settings snapshot whether the Vavabid account is used; a null flag
 * yields false.
 */
package nl.brasario.auctionplatform.settings

import kotlinx.coroutines.flow.first

class IsVavabidQuery(private val storage: SettingsStorage) {
    suspend operator fun invoke(): Boolean {
        val hammerSettings = storage.dataStore.data.first()
        return hammerSettings.useVavabidAccount ?: false
    }
}
