/*
 * Holds a deeplink's nullable query parameters, a required erpId, and a category and subCategory
 * that may each be null, made Parcelable through @Parcelize.
 */
package nl.brasario.auctionplatform.routing

import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

@Parcelize
public data class ProductDeeplink(
    override val queryParameters: LinkedHashMap<String, String>?,
    val erpId: String,
    val category: String?,
    val subCategory: String?,
) : Deeplink()
