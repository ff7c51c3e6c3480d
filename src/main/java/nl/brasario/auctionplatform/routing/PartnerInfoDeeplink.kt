/*
 * Holds a deeplink's nullable query parameter map plus a required creditorNumber string, made
 * Parcelable through @Parcelize.
 */
package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

@Parcelize
public data class PartnerInfoDeeplink(
    override val queryParameters: LinkedHashMap<String, String>?,
    val creditorNumber: String,
) : Deeplink()
