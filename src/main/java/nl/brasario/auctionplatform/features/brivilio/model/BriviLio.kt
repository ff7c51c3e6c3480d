package nl.brasario.auctionplatform.features.brivilio.model

import android.os.Parcelable
import com.brasario.models.auction.Price
import com.brasario.models.common.CdnImage
import kotlinx.parcelize.Parcelize

/**
 * What the direct-buy screen gets from the auction detail page: the lot and product to buy, the
 * direct-buy price, the product image, whether the user holds the highest bid, the auction's page
 * path for tracking, and the surcharge note (HTML).
 */
@Parcelize
data class BriviLio(
    val lotId: String,
    val productId: String,
    val price: Price,
    val image: CdnImage,
    val highestBidder: Boolean,
    val auctionPath: String,
    val surchargeText: String?,
) : Parcelable
