/*
 * Returns a copy of the given settings with the session token replaced; a null id clears it.
 */
package nl.brasario.auctionplatform.settings

import nl.brasario.auctionplatform.settings.model.HammerSettings

class TokenSessionIdTransform(private val sessionId: String?) {
    suspend operator fun invoke(hammerSettings: HammerSettings): HammerSettings {
        return hammerSettings.copy(sessionToken = sessionId)
    }
}
