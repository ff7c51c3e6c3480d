/*
 * Reads the current consent settings once to decide on the consent dialog.
 */
package nl.brasario.auctionplatform.features.splashscreen.usecase

import kotlinx.coroutines.flow.first
import nl.brasario.auctionplatform.consent.repository.ConsentRepository

class CheckConsentUseCase(
    private val consentRepository: ConsentRepository,
) {
    /**
     * Suspends until the settings flow emits, then returns true while required is false.
     */
    suspend fun shouldShowConsentDialog(): Boolean {
        val consentSettings = consentRepository.consentSettingsFlow().first()
        return !consentSettings.required
    }
}
