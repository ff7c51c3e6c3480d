package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

/**
 * Throws the user to the homepage
 */
@Parcelize
data class HomeDeeplink(override val queryParameters: LinkedHashMap<String, String>?) : Deeplink()
