/*
 * Holds one auction lot's detail as an immutable value: product text and HTML sections, images,
 * supplier, prices and bid limits, timing, bid history and display flags. Alongside the stored
 * fields, it exposes the lot id and the abstract text through plain getters, and derives the
 * highest bid from the bid history.
 */
package app.auction2

import app.map.MapMarker
import com.brasario.models.auction.Price
import com.brasario.models.auction.category.Category
import com.brasario.models.auction.partnerinfo.PartnerInfo
import com.brasario.models.common.CdnImage
import com.brasario.models.common.SvgImage
import java.util.Date

/**
 * Nullable fields may be absent, while lotId, expireTime and bidHistory must always be given; as a
 * data class, equality and copy cover every constructor field.
 */
data class AuctionDetail(
    val erpProductId: String,
    val productId: String,
    val title: String,
    val retailPrice: Price?,
    val briviLioOptions: BriviLioOptions?,
    val `abstract`: String,
    val description: ConsentHtml,
    val inlineImage: CdnImage?,
    val pros: List<String>,
    val cons: List<String>,
    val productDate: HtmlItem?,
    val extraDescription: HtmlSection?,
    val supplier: Supplier?,
    val obligatedCost: List<ObligedCost>,
    val extraTab: HtmlSection?,
    val extraSecondTab: HtmlSection?,
    val termsAndDetails: HtmlItem?,
    val imageCollection: List<CdnImage>,
    val promoLabel: SvgImage?,
    val map: List<MapMarker>?,
    val lastWonBid: Int?,
    val lotId: String,
    val highestBidAmount: Int?,
    val maxOnBid: Int?,
    val minOnBid: Int?,
    val category: Category?,
    val startTime: Date?,
    val expireTime: Date,
    val path: String,
    val bidHistory: List<Bid2>,
    val allowLaughingSecond: Boolean,
    val fastBids: List<Int?>?,
    val closed: Boolean,
    val surchargeText: String,
    val auctionOfTheDay: Boolean,
    val auctionOfTheDayPushSettingEnabled: Boolean,
    val isNew: Boolean,
    val favorite: Boolean?,
    val productInformation: ProductInformation,
    val partnerInfo: PartnerInfo?,
    val themeName: String?,
    val hasDealSalesMethod: Boolean?,
    val dealSalesMethod: DealOptions?,
    val isPhysical: Boolean?,
    val upgrades: List<Upgrade>?,
    val duplicateLotId: String?,
    val productReviewsSummary: AuctionInfo?,
    val showReview: Boolean,
    // Whether the upgrades row may show; no response field carries it yet, so it stays null.
    val showUpgrades: Boolean? = null,
) {
    // The lot shown; the detail screen compares it to skip rebinding the same auction.
    val id: String get() = lotId

    // Backticks let the property be named abstract, which is a Kotlin modifier; this getter gives
    // callers a plain name for it.
    val abstractText: String get() = `abstract`

    // Picks the bid with the largest price and returns that price, or 0 for an empty history;
    // prices 5, 12 and 9 give 12, whatever highestBidAmount holds.
    fun maxBidAmount(): Int = this.bidHistory.maxByOrNull { x -> x.price }?.price ?: 0
}
