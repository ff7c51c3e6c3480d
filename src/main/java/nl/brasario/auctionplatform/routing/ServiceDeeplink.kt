/*
 * Holds only a deeplink's nullable query parameter map and no other fields, made Parcelable
 * through @Parcelize.
 */
package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

@Parcelize
public data class ServiceDeeplink(
    override val queryParameters: LinkedHashMap<String, String>?,
) : Deeplink()
