package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink
import nl.brasario.auctionplatform.features.content.model.DynamicContent

/**
 * Throws user at the inner-web with [content]
 */
@Parcelize
data class GlobalWebDeeplink(
    override val queryParameters: LinkedHashMap<String, String>?,
    val content: DynamicContent
) : Deeplink()
