package nl.brasario.auctionplatform.routing

import com.brasario.models.auction.category.Category
import kotlinx.parcelize.Parcelize
import nl.brasario.auctionplatform.core.deeplinks.Deeplink

/**
 * Throws user at the Category detail page
 */
@Parcelize
data class CategoryDeeplink(
    override val queryParameters: LinkedHashMap<String, String>?,
    val category: Category,
    val sortingMode: String?
) : Deeplink()
