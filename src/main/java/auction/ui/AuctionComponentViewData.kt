/*
 * Immutable display state for one auction card: required title, price and expiry, with optional
 * image, promo label, tag, favorite flag, theme and location, plus a price-loading flag.
 */
package auction.ui

import java.util.Date
import nl.brasario.auctionplatform.uibinding.ImageResource
import uitext.LabelValue
import uitext.UiText

data class AuctionComponentViewData(
    val id: String?,
    val image: ImageResource.Cdn?,
    val promoLabel: ImageResource.Svg?,
    val title: LabelValue,
    val price: LabelValue,
    val expireTime: Date,
    val tag: UiText?,
    val favorite: Boolean?,
    val showPriceLoading: Boolean = false,
    val theme: String? = null,
    val location: UiText? = null,
)
