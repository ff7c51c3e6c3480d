/*
 * Holds a deeplink's nullable query parameters with two required strings, erpId and supplierId,
 * made Parcelable through @Parcelize.
 */
package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

@Parcelize
public data class ProductPreviewDeeplink(
    override val queryParameters: LinkedHashMap<String, String>?,
    val erpId: String,
    val supplierId: String,
) : Deeplink()
