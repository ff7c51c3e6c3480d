/*
 * Holds a deeplink's nullable, insertion-ordered query parameter map plus a required
 * MyAuctionsType, and @Parcelize generates its Parcelable implementation.
 */
package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

@Parcelize
public data class MyAuctionsDeeplink(
    override val queryParameters: LinkedHashMap<String, String>?,
    val type: MyAuctionsType,
) : Deeplink()
