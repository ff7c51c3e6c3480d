package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

/**
 * Throws user at the DirectDeal page
 */
@Parcelize
data class DirectDealDeeplink(override val queryParameters: LinkedHashMap<String, String>?) : Deeplink()
