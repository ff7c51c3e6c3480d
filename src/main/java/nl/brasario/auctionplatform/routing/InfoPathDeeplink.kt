package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

/**
 * Throws user at the Information page
 * @see InfoType
 */
@Parcelize
data class InfoPathDeeplink(override val queryParameters: LinkedHashMap<String, String>?, val infoType: InfoType?) :
    Deeplink()
