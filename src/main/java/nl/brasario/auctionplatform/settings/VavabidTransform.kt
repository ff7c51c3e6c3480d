/*
 * Returns a copy of the given settings with the Vavabid account flag set to the constructed value.
 */
package nl.brasario.auctionplatform.settings

import nl.brasario.auctionplatform.settings.model.HammerSettings

class VavabidTransform(private val useVavabid: Boolean) {
    suspend operator fun invoke(hammerSettings: HammerSettings): HammerSettings {
        return hammerSettings.copy(useVavabidAccount = useVavabid)
    }
}
