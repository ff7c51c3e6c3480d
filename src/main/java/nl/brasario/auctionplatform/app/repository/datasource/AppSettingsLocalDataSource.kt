/*
 * Exposes the one-click bid flag from a DataStore of AppSettings as a Flow.
 */
package nl.brasario.auctionplatform.app.repository.datasource

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.brasario.auctionplatform.app.model.AppSettings

class AppSettingsLocalDataSource(private val dataStore: DataStore<AppSettings>) {

    fun getOneClickBidEnabled(): Flow<Boolean> = dataStore.data.map { settings ->
        settings.oneClickBidEnabled
    }

    suspend fun setOneClickBidEnabled(enabled: Boolean) {
        // Copying the stored settings keeps any other fields unchanged.
        dataStore.updateData { settings ->
            settings.copy(oneClickBidEnabled = enabled)
        }
    }
}
