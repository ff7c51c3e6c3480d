/*
 * Routes the auction detail screen's item callbacks to the fragment that owns it. Bidding,
 * tracking, favourite, setting and payment calls go to the fragment's view model, mostly launched
 * in its viewModelScope. Taps on related, recently viewed or category items go through the
 * fragment's nav controller. Opening another auction follows a fixed order: clear the recommended
 * cache and snapshot, start tracking, set the snapshot to the tapped auction, then navigate with
 * shared-element extras.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.Manifest
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import app.auction2.Auction
import com.brasario.models.auction.category.Category
import app.flow.ConfirmDialogFragment
import app.flow.ConfirmDialogFragment2
import app.di.AuctionDetailAction
import app.di.SingleCategoryAction
import app.auction.items.CompositeSortable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import nl.brasario.auctionplatform.features.auctiondetail.model.BiddingType
import navigation.UrlDestination
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.FragmentNavigatorExtras

class AuctionDetailActions(val fragment: SingleAuctionDetailFragment) : CompositeSortable {

    override fun onUriChanged(uri: Uri?) {
        // A null uri is ignored; otherwise its string form becomes a UrlDestination for the view
        // model's navigator.
        if (uri == null) return
        fragment.viewModel.navigator.navigate(UrlDestination(uri.toString()))
    }

    override fun onChanged(position: Int) {

        fragment.scrollToPosition(position)
    }

    /**
     * Block bids go through onClickPlaceBid tagged BID_BLOCK, while one-click bids below call
     * placeBid directly tagged ONE_CLICK; both pass the amount on unchanged.
     */
    override fun onPlaceBid(bid: Int) {
        fragment.viewModel.onClickPlaceBid(bid, BiddingType.BID_BLOCK)
    }

    override fun onOneClickBid(bid: Int) {
        fragment.viewModel.placeBid(bid, BiddingType.ONE_CLICK)
    }

    override fun onFastBidUsed() = trackFastBidUse()

    fun openRelatedAuction(auction: Auction, sharedElements: Array<Pair<View, String>>) {

        // The recommended cache value and the snapshot are both cleared before the tapped auction
        // is tracked and opened.
        fragment.viewModel.recommendedCache.cachedValue = null
        fragment.viewModel.updateAuctionSnapshot(null)
        fragment.viewModel.viewModelScope.launch {
            // Track the click together with the currently shown related auctions
            val customerReviews = fragment.viewModel.relatedAuctions.first()
            fragment.viewModel.locationProvider.trackAuctionClick(
                auction,
                customerReviews,
                "RecommendationsActiveAuction",
                "RecommendationsActiveAuction"
            )
        }
        // Set after the clear above, so the snapshot holds the tapped auction when navigation
        // starts.
        fragment.viewModel.updateAuctionSnapshot(auction)
        // The ids go in the order erpProductId, productId, id, which is the order
        // AuctionParameterCreator reads them back from a parcel.
        NavigationHelper.findNavController(fragment).navigate(
            AuctionDetailAction(AuctionDetailParameter.Auction(auction.erpProductId, auction.productId, auction.id)),
            FragmentNavigatorExtras(*sharedElements)
        )
    }

    /**
     * Same sequence as openRelatedAuction, except that tracking goes through the view model's
     * recently-viewed click call.
     */
    fun openRecentlyViewedAuction(auction: Auction, sharedElements: Array<Pair<View, String>>) {

        fragment.viewModel.recommendedCache.cachedValue = null
        fragment.viewModel.updateAuctionSnapshot(null)
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.trackRecentlyViewedAuctionClick(auction)
        }

        fragment.viewModel.updateAuctionSnapshot(auction)

        NavigationHelper.findNavController(fragment).navigate(
            AuctionDetailAction(AuctionDetailParameter.Auction(auction.erpProductId, auction.productId, auction.id)),
            FragmentNavigatorExtras(*sharedElements)
        )
    }

    fun navigateToCategory(category: Category) {
        NavigationHelper.findNavController(fragment).navigate(
            SingleCategoryAction(
                category,
                null
            )
        )
    }

    fun onClickShowLocation() {
        // When a rationale should be shown, a confirm dialog comes first and the permission
        // request runs only from its confirm action; otherwise the request launches at once.
        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            val locationPermissionConfirmationDialog = ConfirmDialogFragment2(
                {
                    fragment.permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }, 0
            )
            locationPermissionConfirmationDialog.show(
                fragment.childFragmentManager,
                ConfirmDialogFragment2::class.java.simpleName
            )
        } else {
            fragment.permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    fun toggleFavorite(auction: Auction, isFavorite: Boolean) {
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.toggleFavorite(auction, isFavorite)
        }
    }

    fun onSetAuctionOfTheDayPushSetting(shouldEnable: Boolean) {
        // Disabling is always applied directly; enabling is applied directly only when
        // notifications are allowed. For example, shouldEnable=false with notifications blocked
        // still calls toggle(false).
        val notificationChecker = NotificationManagerCompat.from(fragment.requireContext())
        // Enabling the push setting needs notifications to be allowed first
        if (notificationChecker.areNotificationsEnabled() || !shouldEnable) {
            fragment.viewModel.toggleAuctionOfTheDayPushSetting(shouldEnable)
        } else {
            // Reached only when enabling while notifications are blocked; the dialog's first
            // action stores true and its second stores false.
            val dialog = ConfirmDialogFragment(
                { fragment.viewModel.toggleAuctionOfTheDayPushSetting(true) },
                { fragment.viewModel.toggleAuctionOfTheDayPushSetting(false) }
            )
            dialog.show(fragment.childFragmentManager, null)
        }
    }

    /**
     * This and the methods below each launch one view-model call in viewModelScope with their
     * arguments unchanged, so the work is cancelled with the view model, not the fragment view.
     */
    fun handleBriviLioClick(isClicked: Boolean) {
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.handleBriviLioClick(isClicked)
        }
    }

    fun handleDirectDealClicked(lotId: String, productId: String) {
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.handleDirectDealClicked(lotId, productId)
        }
    }

    fun payOrder(orderId: String) {
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.payOrder(orderId)
        }
    }

    fun buyLaughingSecond(lotId: String) {
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.buyLaughingSecond(lotId)
        }
    }

    fun setOneClickBidEnabled(oneClickBidEnabled: Boolean) {
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.setOneClickBidEnabled(oneClickBidEnabled)
        }
    }

    fun trackFastBidUse() {
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.trackFastBidUse()
        }
    }

    /** The auction of the day switch, as its row names it (AotdPushSettingCallback). */
    fun toggleAuctionOfTheDayPush(enabled: Boolean) = onSetAuctionOfTheDayPushSetting(enabled)

    /** The map's show-location button, as its row names it (MapItemLocationRequest). */
    fun requestLocationPermission() = onClickShowLocation()

    /** A carousel's tap with its shared elements as the carousels hand them (RecentAuctionsCallback). */
    @JvmName("openRecentlyViewedAuctionWithExtras")
    fun openRecentlyViewedAuction(auction: Auction, extras: Array<Pair<*, *>>) =
        openRecentlyViewedAuction(auction, extras.sharedElements())

    /** A carousel's tap with its shared elements as the carousels hand them (RelatedAuctionsCallback). */
    @JvmName("openRelatedAuctionWithExtras")
    fun openRelatedAuction(auction: Auction, extras: Array<Pair<*, *>>) =
        openRelatedAuction(auction, extras.sharedElements())

    /**
     * Each pair's first value must be a View and its second a String, or the cast throws. The
     * JvmName overloads above need distinct names because both versions take an Array of Pair,
     * which has the same JVM signature.
     */
    private fun Array<Pair<*, *>>.sharedElements(): Array<Pair<View, String>> =
        map { (view, name) -> (view as View) to (name as String) }.toTypedArray()
}
