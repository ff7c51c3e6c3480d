package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import android.view.View
import app.auction.items.CompositeSortable
import app.auction2.Auction
import app.auction2.Supplier
import app.ui.items.AddressMapItem
import com.brasario.domain.review.model.CustomerReview
import com.brasario.models.auction.category.Category
import com.brasario.models.auction.partnerinfo.PartnerInfo
import nl.brasario.auctionplatform.features.partnerinfo.presentation.PartnerInfoFragmentArgs
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import navigation.NavigationHelper
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions
import reviews.ReviewsSummaryItem

/*
 * The events the auction detail rows send to their click handler. The handler the screen hands the
 * sections is its AuctionDetailActions, so each event goes on to the matching action there.
 */

private val CompositeSortable.actions: AuctionDetailActions
    get() = this as AuctionDetailActions

/** A carousel's heart: stores or removes the auction as a favorite. */
fun CompositeSortable.onSetFavorite(auction: Auction, favorite: Boolean) =
    HorizontalAuctionsCallback(actions)(auction, favorite)

/** Opens a recently viewed auction; the tapped card is the shared element of the transition. */
fun CompositeSortable.onRecentlyViewedAuctionClicked(auction: Auction, view: View) =
    RecentAuctionsCallback(actions)(auction, arrayOf<Pair<*, *>>(view to view.transitionName))

/** Opens a related auction; the tapped card is the shared element of the transition. */
fun CompositeSortable.onRelatedAuctionClicked(auction: Auction, view: View) =
    RelatedAuctionsCallback(actions)(auction, arrayOf<Pair<*, *>>(view to view.transitionName))

/** The header's heart: stores or removes the shown auction as a favorite. */
fun CompositeSortable.onSetFavorite(favorite: Boolean) = actions.fragment.viewModel.toggleFavorite(favorite)

fun CompositeSortable.onCategoryClicked(category: Category) = CategoryNavigationCallback(actions)(category)

fun CompositeSortable.onSetAuctionOfTheDayPushSetting(enabled: Boolean) =
    AotdPushSettingCallback(actions)(enabled)

/** The category row's alarm switch. */
fun CompositeSortable.onSetAlarm(enabled: Boolean) = CategoryAuctionsPushCallback(actions)(enabled)

fun CompositeSortable.onShareAuction() = actions.fragment.viewModel.shareAuction()

/** Loads the customer reviews again after a failed load. */
fun CompositeSortable.onRetryReviewComments() = ReviewWriteCallback(actions)()

/** Opens the review screen for the shown product and its category with its sub categories. */
fun CompositeSortable.onShowAllReviewsClick() = ReviewCategoryCallback(actions)()

/** Opens a review's photos and videos full screen at the tapped one. */
fun CompositeSortable.onReviewImageClick(review: CustomerReview, selectedPosition: Int) =
    ReviewImagesCallback(actions)(review, selectedPosition)

/** A supplier's logo opens the supplier's page. */
fun CompositeSortable.onSupplierImageClicked(supplier: Supplier) = SupplierImageClick(actions)(supplier)

/** An image of the slider opens the gallery at that image. */
fun CompositeSortable.onAuctionImageClicked(position: Int) = actions.fragment.openImageGallery(position)

/** The rating in the header scrolls the list to the review summary. */
fun CompositeSortable.onReviewHeaderClicked() = actions.scrollToFirst { it is ReviewsSummaryItem }

/** The location in the header scrolls the list to the map with the address. */
fun CompositeSortable.onAddressHeaderClicked() = actions.scrollToFirst { it is AddressMapItem }

private fun AuctionDetailActions.scrollToFirst(predicate: (Any) -> Boolean) {
    val adapter = fragment.auctionDetailAdapter
    (0 until adapter.itemCount).firstOrNull { predicate(adapter.getItem(it)) }?.let {
        fragment.scrollToPosition(it)
    }
}

/** Pays the order of a won lot or bought deal. */
fun CompositeSortable.onPaymentClicked(orderId: String) = BiddingSectionBiddingBlockPay(actions)(orderId)

fun CompositeSortable.onLoginClicked() = actions.fragment.viewModel.login()

fun CompositeSortable.onClickBuyDirectDeal(lotId: String, productId: String) =
    BiddingSectionDirectDealHandle(actions)(lotId, productId)

/** A bid needs a complete profile: opens the profile to fill it in. */
fun CompositeSortable.onClickCompleteProfile() =
    NavigationHelper.findNavController(actions.fragment).navigate(R.id.navigation_profile)

/** A bid needs a verified phone number: opens the profile, where it is verified. */
fun CompositeSortable.onClickVerifyPhone() =
    NavigationHelper.findNavController(actions.fragment).navigate(R.id.navigation_profile)

/** Opens all auctions of the shown auction's category. */
fun CompositeSortable.onAllCategoryClicked() {
    actions.fragment.auctionDetailSection.auctionDetail?.category?.let { actions.navigateToCategory(it) }
}

/**
 * After a closed lot: shows the next lot of the same product when there is one, otherwise goes
 * back.
 */
fun CompositeSortable.onNextLotClicked() {
    val fragment = actions.fragment
    val nextLotId = when (val result = fragment.auctionDetailSection.detailsSection.result) {
        is AuctionDetailResult.Closed -> result.nextLotId.takeIf { result.hasNextLot }
        is AuctionDetailResult.LaughingSecond -> result.nextLotId.takeIf { result.hasNextLot }
        else -> null
    }
    if (nextLotId != null) {
        fragment.viewModel.reload(nextLotId)
    } else {
        NavigationHelper.findNavController(fragment).popBackStack()
    }
}

/** Stops the countdown to the reopening of the auction. */
fun CompositeSortable.onCancelReopenAuction() = BiddingSectionBiddingBlockCancel(actions)()

fun CompositeSortable.onBuyLaughingSecond(lotId: String) = BiddingSectionBiddingBlockBuy(actions)(lotId)

fun CompositeSortable.onClickOneClickBidToggle(enabled: Boolean) = BiddingSectionOneClickBidToggle(actions)(enabled)

/** The partner row hands back its partner info; anything else is ignored. */
fun CompositeSortable.onPartnerInfoClicked(partnerInfo: Any?) {
    if (partnerInfo !is PartnerInfo) return
    NavigationHelper.findNavController(actions.fragment)
        .navigate(R.id.action_to_partnerInfo_global, PartnerInfoFragmentArgs(partnerInfo = partnerInfo).toBundle())
}

/** Buys directly; the view model is told whether the user holds the highest bid (BiddingSectionBriviLioCheck). */
fun CompositeSortable.onBriviLioClicked() = BiddingSectionBriviLioCheck(actions.fragment.auctionDetailSection.detailsSection)()
