/*
 * Reads the current consent settings once and serializes them to a web cookie consent JSON string
 * with the injected Moshi adapter.
 */
package nl.brasario.auctionplatform.consent.usecase

import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.flow.first
import nl.brasario.auctionplatform.consent.model.WebCookieConsent
import nl.brasario.auctionplatform.consent.model.toWebCookieConsent
import nl.brasario.auctionplatform.consent.repository.ConsentRepository

class GetConsentCookieUseCase(
    private val repository: ConsentRepository,
    private val json: JsonAdapter<WebCookieConsent>
) {
    suspend fun get(): String {
        // first() suspends until the settings flow emits, then takes only that value and stops
        // collecting.
        return json.toJson(repository.consentSettingsFlow().first().toWebCookieConsent())
    }
}
