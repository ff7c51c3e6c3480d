package app.auction2

import com.brasario.models.auction.PromotionType
import com.brasario.models.common.CdnImage
import com.brasario.models.common.SvgImage
import java.util.Date

/**
 * A lot as the list screens show it: home sections, category pages, favorites, alarms and bids.
 * The mappers build it from the lot responses; socket, favorite and theme updates change it with
 * copy. price is the highest bid so far, null while the lot has none.
 */
data class Auction(
    val lotId: String,
    val erpProductId: String,
    val productId: String,
    val title: String,
    val images: List<CdnImage>,
    val promoLabel: SvgImage?,
    val price: Int?,
    val expireTime: Date,
    val path: String,
    val promotionType: PromotionType,
    val productInformation: ProductInformation,
    val allowBriviLio: Boolean,
    val fastBids: List<Int?>?,
    val category: String?,
    val categoryId: String?,
    val isFavorite: Boolean? = null,
    val theme: String? = null,
    val isDisabled: Boolean = false,
) {
    /** The lot id, under the name the list items, favorites and notifications key on. */
    val id: String
        get() = lotId
}
