package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

/**
 * Throws user at the DailyPromotion page
 */
@Parcelize
data class DailyPromotionDeeplink(override val queryParameters: LinkedHashMap<String, String>?) : Deeplink()
