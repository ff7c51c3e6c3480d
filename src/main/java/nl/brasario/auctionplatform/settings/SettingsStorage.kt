package nl.brasario.auctionplatform.settings

import androidx.datastore.core.DataStore
import nl.brasario.auctionplatform.settings.model.HammerSettings

/**
 * The app's stored [HammerSettings]. The queries and updates in this package read and change it
 * through [dataStore]; each update keeps the other fields.
 */
class SettingsStorage(val dataStore: DataStore<HammerSettings>) {

    /**
     * Stores the region choice made on the splash screen; from then on it is an explicit value.
     */
    suspend fun setVavabid(isVavabid: Boolean) {
        dataStore.updateData { VavabidTransform(isVavabid)(it) }
    }

    /** Whether the stored region is the secondary brand's (Vavabid). */
    suspend fun isSecondaryBrand(): Boolean = IsVavabidQuery(this)()
}
