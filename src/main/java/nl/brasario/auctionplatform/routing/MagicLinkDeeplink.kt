package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

/**
 * Deeplink of a magic link.
 *
 * @param token Token of the magic link.
 * @param backUrl Url to navigate back to.
 */
@Parcelize
data class MagicLinkDeeplink(
    override val queryParameters: LinkedHashMap<String, String>?,
    val token: String,
    val backUrl: String?
) : Deeplink()
