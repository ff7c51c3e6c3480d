/*
 * Holds a deeplink's nullable query parameters and a settingsFragment string that may be null,
 * made Parcelable through @Parcelize.
 */
package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

@Parcelize
public data class SettingsDeeplink(
    override val queryParameters: LinkedHashMap<String, String>?,
    val settingsFragment: String?,
) : Deeplink()
