package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

/**
 * Throws user at the InYourArea page
 */
@Parcelize
data class InYourAreaDeeplink(override val queryParameters: LinkedHashMap<String, String>?) : Deeplink()
