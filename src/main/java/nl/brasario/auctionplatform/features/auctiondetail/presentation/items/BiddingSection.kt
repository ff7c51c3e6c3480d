/*
 * Lays out the bidding part of an auction detail screen as six child sections in a fixed order:
 * partner info, the main bidding rows, the one-click-bid switch, status, description and a
 * direct-buy button. update(result) chooses a direct-deal item or a lot bidding item by the deal
 * sales method, reuses and notifies existing items where it can, then rebuilds the switch, status,
 * description and partner info. user and lotId are read during update, so they should be set
 * before it is called. setOneClickBidEnabled and updateProductInfoDescription work from the last
 * stored result, and every user action is routed to eventHandler.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import app.auction.items.AuctionDetailItem
import app.auction.items.AuctionDetailItem2
import app.auction.items.AuctionStatusItem
import app.ui.items.ButtonItem
import app.auction.items.CompositeSortable
import app.auction.items.HtmlTextItem
import app.auction.items.PartnerInfoItem
import app.auction.items.ThemedSwitchItem
import app.auction2.AuctionDetail
import app.auction2.BriviLioOptions
import com.brasario.models.common.user.User
import com.xwray.groupie.Section
import itemmodel.ItemConfig
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import sectionfactory.createSection
import spacing.Spacing

class BiddingSection(
    val eventHandler: CompositeSortable,
    private val themeProvider: ThemeProvider,
) : Section() {
    /**
     * Holds the main deal or bidding item with bidderSection directly under it.
     */
    private val biddingSection: Section = createSection(true)
    val bidderSection: BidderSection = BidderSection(themeProvider)
    private val oneClickBidSection = createSection(true)
    private val partnerInfoSection = createSection(true)
    private val statusSection = createSection(true)
    private val descriptionSection = createSection(true)
    private val briviLioSection = createSection(true)
    var lotId: String? = null

    init {
        addAll(
            listOf(
                partnerInfoSection,
                biddingSection,
                oneClickBidSection,
                statusSection,
                descriptionSection,
                briviLioSection,
            ),
        )
    }

    var result: AuctionDetailResult? = null
    var lotBiddingItem: AuctionDetailItem? = null
    private var directDealItem: AuctionDetailItem2? = null
    var user: User? = null

    fun update(result: AuctionDetailResult) {
        this.result = result
        // The == true check sends a null sales method down the bidding-item path.
        if (result.auctionDetail.hasDealSalesMethod == true) {
            // In deal mode the bidder list hides when empty instead of showing its placeholder;
            // bidderSection is not updated in this branch, so it keeps whatever bids it had.
            bidderSection.setHideWhenEmpty(true)
            // The deal item is built once and mutated afterwards, so the same instance stays in
            // the list and Groupie rebinds it after notifyChanged instead of swapping rows.
            if (directDealItem == null) {
                directDealItem =
                    AuctionDetailItem2(
                        result = result,
                        signedInUser = user,
                        onPaymentClicked = eventHandler::onPaymentClicked,
                        onLoginClicked = eventHandler::onLoginClicked,
                        onBuyDirectDeal = eventHandler::onClickBuyDirectDeal,
                        onCompleteProfile = eventHandler::onClickCompleteProfile,
                        onVerifyPhone = eventHandler::onClickVerifyPhone,
                        onAllCategoryClicked = eventHandler::onAllCategoryClicked,
                        themeProvider = themeProvider,
                    )
            } else {
                directDealItem?.apply {
                    this.result = result
                    notifyChanged()
                    this.signedInUser = user
                    notifyChanged()
                }
            }

            biddingSection.update(
                listOf(
                    directDealItem!!,
                    bidderSection,
                ),
            )
            updateBriviLio(result)
        } else {
            bidderSection.update(result.auctionDetail)

            // The lot item is reused only for the same lotId; a result for another lot builds a
            // fresh item, so nothing from the previous lot's item carries over.
            if (lotBiddingItem != null &&
                lotBiddingItem?.auctionDetailResult?.auctionDetail?.lotId == result.auctionDetail.lotId
            ) {
                lotBiddingItem?.apply {
                    this.auctionDetailResult = result
                    notifyChanged()
                    this.user = this@BiddingSection.user
                    notifyChanged()
                }
            } else {
                lotBiddingItem =
                    AuctionDetailItem(
                        auctionDetailResult = result,
                        user = user,
                        signedIn = oneClickBidEnabled,
                        placeBidEventHandler = eventHandler,
                        winHandler = eventHandler::onNextLotClicked,
                        dataFormatter = eventHandler::onCancelReopenAuction,
                        closeHandler = eventHandler::onPaymentClicked,
                        viewHandler = eventHandler::onLoginClicked,
                        detailHandler = eventHandler::onBuyLaughingSecond,
                        closeAction = eventHandler::onClickCompleteProfile,
                        bidHandler = eventHandler::onClickVerifyPhone,
                        themeProvider = themeProvider,
                    ).apply {
                        // themeName is set from lotId only when the item is created; the reuse
                        // branch above leaves it as it was.
                        themeName = lotId
                        notifyChanged()
                    }
            }
            biddingSection.update(
                listOf(
                    lotBiddingItem!!,
                    bidderSection,
                ),
            )
            updateBriviLio(result)
        }

        // Re-applied on every update so the switch section follows the new result, for example
        // being cleared in deal mode.
        setOneClickBidEnabled(oneClickBidEnabled)

        statusSection.update(
            listOf(
                AuctionStatusItem(
                    config = ItemConfig(),
                ),
            ),
        )

        // Top spacing is dropped when the direct-buy section has content. This depends on
        // updateBriviLio having already run above.
        descriptionSection.update(
            listOf(
                HtmlTextItem(
                    htmlText = result.auctionDetail.surchargeText,
                    itemState = ItemConfig(margins = Spacing(top = if (briviLioSection.getItemCount() > 0) null else 2131166014)),
                ),
            ),
        )

        val partnerInfoItem =
            result.auctionDetail.partnerInfo?.let {
                PartnerInfoItem(
                    partnerInfo = it,
                    clickListener = { pi ->
                        eventHandler.onPartnerInfoClicked(pi)
                    },
                )
            }
        // With no partner info the list is empty and the partner section shows nothing.
        partnerInfoSection.update(listOfNotNull(partnerInfoItem))
        // Only ConnectionChanged results touch showPayment, copying isReconnecting into it; other
        // results leave the last value in place.
        if (result is AuctionDetailResult.ConnectionChanged) {
            val showPlace = result.isReconnecting
            lotBiddingItem?.apply {
                this.showPayment = showPlace
                notifyChanged()
            }
        }
    }

    /**
     * Shows or hides the description under the bidding rows. Hiding clears it until the next
     * update; showing it again rebuilds the rows from the last result.
     */
    fun updateProductInfoDescription(visible: Boolean) {
        if (visible) {
            // Before the first update, result is null and showing does nothing.
            result?.let { update(it) }
        } else {
            descriptionSection.clear()
        }
    }

    /**
     * Kept apart from the item so that a lot item built later starts with the current switch
     * state.
     */
    private var oneClickBidEnabled: Boolean = false

    fun setOneClickBidEnabled(enabled: Boolean) {
        oneClickBidEnabled = enabled
        lotBiddingItem?.apply {
            signedIn = enabled
            notifyChanged()
        }
        // The switch is cleared when there is no user, no result yet, or the lot is sold by deal.
        if (user == null || result == null || result?.auctionDetail?.hasDealSalesMethod == true) {
            oneClickBidSection.clear()
        } else {
            oneClickBidSection.update(
                listOf(
                    ThemedSwitchItem(
                        checked = enabled,
                        themeProvider = themeProvider,
                        colorKey = lotId,
                        onToggle = eventHandler::onClickOneClickBidToggle,
                    ),
                ),
            )
        }
    }

    private fun updateBriviLio(result: AuctionDetailResult) {
        // Only Open results can carry the direct-buy button; any other result clears the section.
        if (result is AuctionDetailResult.Open) {
            val auctionDetail: AuctionDetail = result.auctionDetail
            var buyItem: ButtonItem? = null
            auctionDetail.briviLioOptions?.let { briviLioOptions: BriviLioOptions ->
                val v: Int = auctionDetail.bidHistory.maxByOrNull { it.price }?.price ?: 0
                // Don't show button if above max price or below minimum price
                if (v in briviLioOptions.min until briviLioOptions.max) {
                    // The range includes min but not max: with min 100 and max 500, a top bid of
                    // 100 or 499 adds the button and 500 does not; an empty bid history counts as
                    // 0.
                    buyItem =
                        ButtonItem(
                            onSelect = { eventHandler.onBriviLioClicked() },
                            price = lotId,
                            themeProvider = themeProvider,
                        )
                }
            }
            // This is an empty list when no button applies; the description margin in update
            // checks this section's item count.
            briviLioSection.update(
                listOfNotNull(
                    buyItem,
                ),
            )
        } else {
            briviLioSection.clear()
        }
    }
}
