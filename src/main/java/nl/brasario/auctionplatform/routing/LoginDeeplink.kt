package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

/**
 * Throws user at the Login page
 */
@Parcelize
data class LoginDeeplink(override val queryParameters: LinkedHashMap<String, String>?) : Deeplink()
