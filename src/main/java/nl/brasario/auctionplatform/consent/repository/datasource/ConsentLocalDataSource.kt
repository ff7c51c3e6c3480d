/*
 * Saves consent settings by replacing the whole stored DataStore value with the given settings,
 * ignoring the previous value.
 */
package nl.brasario.auctionplatform.consent.repository.datasource

import androidx.datastore.core.DataStore

import nl.brasario.auctionplatform.consent.model.ConsentSettings

class ConsentLocalDataSource(
    val dataStore: DataStore<ConsentSettings>,
) {
    suspend fun updateSettings(settings: ConsentSettings) {
        dataStore.updateData { _ -> settings }
    }
}
