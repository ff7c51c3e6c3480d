package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

/**
 * When navigating using the path [path]
 *
 * Throws user at the Category detail page
 */
@Parcelize
data class CategoryPathDeeplink(
    override val queryParameters: LinkedHashMap<String, String>?,
    val path: String
) : Deeplink()
