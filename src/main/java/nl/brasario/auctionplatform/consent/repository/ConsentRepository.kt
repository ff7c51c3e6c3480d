package nl.brasario.auctionplatform.consent.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

import nl.brasario.auctionplatform.consent.model.ConsentSettings
import nl.brasario.auctionplatform.consent.repository.datasource.ConsentLocalDataSource

class ConsentRepository(
    val consentLocalDataSource: ConsentLocalDataSource,
) {
    fun consentSettingsFlow(): Flow<ConsentSettings> = consentLocalDataSource.dataStore.data

    /**
     * Takes a single snapshot of the stored settings. Later changes are not reflected in the
     * returned value.
     */
    suspend fun isMarketingEnabled(): Boolean = consentLocalDataSource.dataStore.data.first().marketing;

    /**
     * Stores consent to every category, as accepting all in the consent dialogs does; the settings
     * are stamped with the current time.
     */
    suspend fun acceptAll() = consentLocalDataSource.updateSettings(
        ConsentSettings(required = true, functional = true, analytics = true, marketing = true, socialMedia = true)
    )
}
