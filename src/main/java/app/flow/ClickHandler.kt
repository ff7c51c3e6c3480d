/*
 * Turns view clicks into actions for many screens and list items through one listener class. The
 * kind fixed at construction picks a branch, and owner is cast to the type that branch expects
 * before its callback, navigation or intent runs. A mismatched owner throws ClassCastException
 * only at click time, so each kind must be paired with the right owner when the listener is built.
 * Kinds outside 0–28 fall through to the order-line branch, and the clicked view is never read.
 */
package app.flow

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.analytics.SearchScreenEvent
import app.banners.BannerButtonItem
import app.home.items.BannerItem
import app.catalog.CategoryRowItem
import app.catalog.CategoryTileItem
import home.categories.CategoryItem
import app.ui.binding2.CustomerReviewBinding as ExpandableItemBinding
import app.listitems.HighlightTextItem
import app.home.items.ButtonItem
import app.items.CheckableItem
import app.auction.items.ExpandableBidItem
import app.auction.items.LocationItem
import app.auction.items.MultiItem
import app.auction.items.PartnerInfoItem
import app.auction.items.RatingItem
import androidx.navigation.fragment.NavHostFragment as ChildNavigation
import app.product.ActionItem
import app.product.ReservationLineItem
import app.ui.OrderLineItem
import app.orders.items.PaymentOrderItem
import app.sections.HeaderActionItem
import app.scorecard.SeeMoreItem
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailFragment
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionWinnerFragment
import nl.brasario.auctionplatform.features.auctiondetail.presentation.items.RelatedCategoryButtonItem
import nl.brasario.auctionplatform.features.auctiondetail.presentation.items.state.ExpandState
import nl.brasario.auctionplatform.features.home.presentation.HomeFragment
import nl.brasario.auctionplatform.features.notificationpromo.presentation.NotificationPromoFragment
import nl.brasario.auctionplatform.features.orderdetails.orderlineinfo.presentation.OrderLineInfoFragment
import nl.brasario.auctionplatform.features.orderdetails.presentation.OrderDetailsFragment
import nl.brasario.auctionplatform.features.search.presentation.SearchFragment

class ClickHandler(
    val kind: Int,
    val owner: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kinds 0 and 1 pop the back stack of the navigation controller found from the owning
            // fragment, so that fragment must sit inside a navigation host or findNavController
            // throws.
            0 -> {
                val b = owner as AuctionDetailFragment
                ChildNavigation.findNavController(b).navigateUp()
                Unit
            }
            1 -> {
                val b = owner as AuctionWinnerFragment
                ChildNavigation.findNavController(b).navigateUp()
                Unit
            }
            2 -> {
                // Kind 2 takes a bare no-argument lambda as owner, so a plain callback can be
                // wired without an item around it.
                val b = owner as () -> Unit
                b.invoke()
                Unit
            }
            3 -> {
                val b = owner as ButtonItem
                b.onClick()
                Unit
            }
            4 -> {
                // The item's current checked value is passed as it stands; this branch does not
                // toggle it first.
                val b = owner as CheckableItem
                b.onChecked(b.checked)
                Unit
            }
            5 -> {
                val b = owner as MultiItem
                (b.onClick as () -> Unit).invoke()
                Unit
            }
            6 -> {
                val b = owner as LocationItem
                b.onClick()
                Unit
            }
            7 -> {
                val b = owner as PartnerInfoItem
                // Kinds 7 and 8 hand the item's own partnerInfo or category to its listener, so
                // the receiver learns which row was clicked.
                b.clickListener(b.partnerInfo)
                Unit
            }
            8 -> {
                val b = owner as RelatedCategoryButtonItem
                b.listener(b.category)
                Unit
            }
            9 -> {
                val b = owner as RatingItem
                b.callback()
                Unit
            }
            10 -> {
                val b = owner as ExpandableBidItem
                b.clickCallback()
                Unit
            }
            11 -> {
                val b = owner as NotificationPromoFragment
                b.openNotificationSettings()
                Unit
            }
            12 -> {
                val b = owner as ExpandableItemBinding
                // This branch only ever expands, so clicking an expanded item again leaves it
                // EXPANDED.
                b.setExpandState(ExpandState.EXPANDED)
                Unit
            }
            13 -> {
                val b = owner as HeaderActionItem
                b.onClick()
                Unit
            }
            14 -> {
                val b = owner as SeeMoreItem
                b.onClickSeeMore()
                Unit
            }
            15 -> {
                val b = owner as OrderLineInfoFragment
                // Reloads the line info through the fragment's view model without navigating
                // anywhere.
                b.getLineInfoViewModel().refresh()
                Unit
            }
            16 -> {
                val b = owner as ActionItem
                b.listener()
                Unit
            }
            17 -> {
                val b = owner as ReservationLineItem
                run {
                    // The click is ignored unless the line has a voucher with a non-null
                    // reservationUrl; the URL is only a guard, and the whole line is what gets
                    // passed on.
                    b.line.voucher?.reservationUrl?.let { b.onClickMakeReservation(b.line) }
                }
                Unit
            }
            18 -> {
                val b = owner as OrderDetailsFragment
                run {
                    // Opens the system app-details settings screen for this app;
                    // ACTION_APPLICATION_DETAILS_SETTINGS picks the app from the data URI, here
                    // package:<this app's package name> built with Uri.fromParts.
                    val intent = Intent()
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.setData(Uri.fromParts("package", b.requireContext().packageName, null))
                    b.startActivity(intent)
                }
                Unit
            }
            19 -> {
                val b = owner as HomeFragment
                run {
                    // Emits Unit on clickEvent, so observers learn that a click happened but
                    // receive no value.
                    b.getViewModel().clickEvent.setValue(Unit)
                }
                Unit
            }
            20 -> {
                val b = owner as PaymentOrderItem
                // Only the order id is passed on, not the whole order.
                b.onClickPayment(b.order.orderId)
                Unit
            }
            21 -> {
                val b = owner as SearchFragment
                run {
                    // The event is tracked before navigating, so it is recorded even if navigate
                    // throws; navigation goes to emptySearchFragment with an empty Bundle, no
                    // options and no extras.
                    b.viewModel.tracker.track(SearchScreenEvent.INSTANCE)
                    val e = ChildNavigation.findNavController(b)
                    val args = Bundle()
                    e.navigate(R.id.emptySearchFragment, args, null, null)
                }
                Unit
            }
            22 -> {
                val b = owner as BannerItem
                b.onClickBanner(b.banner)
                Unit
            }
            23 -> {
                val b = owner as BannerButtonItem
                (b.onClickListener as () -> Unit).invoke()
                Unit
            }
            24 -> {
                // Same action as kind 16.
                val b = owner as ActionItem
                b.listener()
                Unit
            }
            25 -> {
                val b = owner as HighlightTextItem
                (b.onClick as (Any?) -> Unit).invoke(b.text)
                Unit
            }
            26 -> {
                // Kinds 26 to 28 each pass their item's category to onClickCategory.
                val b = owner as CategoryItem
                b.onClickCategory(b.category)
                Unit
            }
            27 -> {
                val b = owner as CategoryTileItem
                b.onClickCategory(b.category)
                Unit
            }
            28 -> {
                val b = owner as CategoryRowItem
                b.onClickCategory(b.category)
                Unit
            }
            else -> {
                val b = owner as OrderLineItem
                run {
                    // Without a track-and-trace link nothing happens; otherwise the link string is
                    // parsed into a Uri before it reaches onClickTrackOrder.
                    b.orderLine.trackAndTraceLink?.let { b.onClickTrackOrder(Uri.parse(it)) }
                }
                Unit
            }
        }
    }
}
