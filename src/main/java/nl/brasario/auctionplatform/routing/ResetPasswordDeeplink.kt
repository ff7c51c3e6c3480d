/*
 * Holds a deeplink's nullable query parameters and a required token string, made Parcelable
 * through @Parcelize.
 */
package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

@Parcelize
public data class ResetPasswordDeeplink(
    override val queryParameters: LinkedHashMap<String, String>?,
    val token: String,
) : Deeplink()
