/*
 * Serves many views with one click listener, choosing the behaviour by the integer kind. Each
 * branch casts the untyped target and argument to the types it needs, so the creator of a
 * ClickHandler2 must pair each kind with matching objects or the click throws ClassCastException.
 * Most branches forward to a callback held by an item, fragment or view model, often passing the
 * view and transition name needed for a shared-element transition. Some branches also update state
 * before or after the callback, such as toggled config, read flags or animation progress.
 */
package app.flow

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.auction.items.AuctionDetailItem2
import app.auction.items.CategoryButtonItem
import app.auction.items.CategoryItem
import app.config.ItemConfig
import app.di.AuctionDetailAction
import app.fallback.NavigateUpFallback
import app.holder.TypedHolder
import app.logging.LogHolder
import navigation.NavigationHelper
import app.order.ShippingInfo
import app.orders.items.OrderDetailItem
import app.push.MessageRepository
import app.push.MessageState
import app.scorecard.ToggleItem
import app.snackbar.Snackbar
import app.ui.binding2.ActiveAuctionBinding
import app.ui.binding2.ActiveBidItemBinding
import app.ui.binding2.ConstraintImageTextBinding
import app.ui.binding2.DualImageTextBinding
import app.ui.binding2.HomeAuctionItemBinding
import app.ui.binding2.HomeItemBinding
import app.ui.binding2.LotAnimationBinding
import app.ui.binding2.PhoneVerifyBindingBase
import app.ui.binding2.SettingsBinding
import app.ui.binding2.SmallAuctionBinding
import app.ui.items.ExpandableHeaderItem
import com.brasario.components.ui.map.MapComponent
import com.brasario.components.ui.reward.RewardComponent
import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.features.auctiondetail.model.DuplicateAuction
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailFragment
import nl.brasario.auctionplatform.features.bids.presentation.items.ActiveBidItem
import nl.brasario.auctionplatform.features.home.presentation.items.AuctionItem
import nl.brasario.auctionplatform.features.home.presentation.items.ContinuingAuctionItem
import nl.brasario.auctionplatform.features.home.presentation.items.SmallAuctionItem
import nl.brasario.auctionplatform.features.message.presentation.MessageFragment
import nl.brasario.auctionplatform.features.phoneverify.presentation.PhoneVerifyFragment
import shortcuts.ShortcutPublisher

/**
 * kind picks the branch in onClick; target and argument are held as given and are interpreted only
 * when a click arrives.
 */
class ClickHandler2(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {

    /**
     * Packs a payment click as kind 0, with the callback as target and the order id as argument,
     * so onClick calls onPaymentClicked(orderId).
     */
    constructor(orderId: String, onPaymentClicked: (String) -> Unit) : this(0, onPaymentClicked, orderId)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        // Kinds 0 to 21 have their own branches; any other value falls through to the last branch,
        // which replays an ActiveAuctionBinding animation.
        when (kind) {
            0 -> (target as (String) -> Unit).invoke(argument as String)

            1 -> {
                target as SingleAuctionDetailFragment
                // The held duplicate is cleared and null is reported to the view model before
                // navigating, so that state is reset even though navigation follows.
                target.viewModel.duplicateAuctionHolder.auction = null
                target.viewModel.onDuplicateAuction(null)
                val navController = NavigationHelper.findNavController(target)
                val auction = (argument as DuplicateAuction.Open)
                // The detail parameter is built from the open duplicate's erpLotId, location and
                // selectedLotOnce.
                val parameter = AuctionDetailParameter.Auction(
                    auction.auction.erpLotId,
                    auction.auction.location,
                    auction.auction.selectedLotOnce
                )
                val action = AuctionDetailAction(parameter)
                navController.navigate(action)
            }

            2 -> {
                target as CategoryButtonItem
                argument as Category
                target.listener.invoke(argument)
            }
            3 -> {
                target as CategoryItem
                target.onMoreClick.invoke(argument as Category)
            }

            4 -> {
                target as AuctionDetailItem2
                argument as String
                target.onConsentChanged.invoke(argument)
            }

            5 -> {
                argument as LotAnimationBinding
                argument.animation.apply {
                    // Resetting progress to 0 makes every click replay the animation from its
                    // start rather than resume or do nothing after it has finished.
                    progress = 0f
                    playAnimation()
                }
            }

            6 -> {
                target as ToggleItem
                argument as DualImageTextBinding
                val listener = target.toggleListener
                // Without a toggle listener no toggle or onClick callback runs, but the chevron
                // and config below are still updated.
                if (listener != null) {
                    listener.onToggleExpanded()
                    // The expanded state is read after onToggleExpanded, so the callback receives
                    // the state that results from this click.
                    val clicked = target.toggleListener?.isExpanded ?: false
                    (target.onClick as kotlin.jvm.functions.Function1<Boolean?, Unit>).invoke(
                        clicked
                    )
                }
                val current = target.toggleListener
                // For example, a listener that reports expanded true after the toggle gives a
                // chevron rotation of 180 and passes false as ItemConfig's fourth argument.
                val expanded = current != null && current.isExpanded
                argument.chevron.apply {
                    // Collapsed sideways when there is no listener, pointing up when expanded
                    val rotation =
                        when {
                            current == null -> -90f
                            expanded -> 180f
                            else -> 0f
                        }
                    animate().rotation(rotation).setDuration(200)
                }
                val config = target.config
                // A new ItemConfig keeps title, content, icon and tint but sets its fourth
                // argument to the negation of expanded; notifyChanged then asks for the item to be
                // redrawn.
                target.config = ItemConfig(config.title, config.content, config.iconRes,
                    !expanded, config.tintRes)
                target.notifyChanged()
            }

            7 -> {
                target as ActiveBidItem
                argument as ActiveBidItemBinding
                val bidAuction = target.activeBidAuction
                val auction = bidAuction.auction
                val view = argument.auctionView
                // The transition name is formatted from a string resource with the lot's erpLotId
                // and set on the view, so the name in the pair matches the view's own.
                val transitionName = view.context.getString(
                    2132082908,
                    bidAuction.auction.erpLotId
                )
                view.transitionName = transitionName
                (target.onAuctionClicked as kotlin.jvm.functions.Function2<Any?, Array<Pair<View, String>>, Unit>).invoke(
                    auction,
                    arrayOf(
                        Pair(
                            view,
                            transitionName
                        )))
            }
            8 -> {
                target as OrderDetailItem
                argument as ShippingInfo
                // When trackAndTraceUrl is null, the click does nothing.
                target.trackAndTraceUrl?.let { argument.onClickTrackOrder.invoke(it) }
            }
            9 -> {
                target as AuctionItem
                argument as HomeAuctionItemBinding
                // The auction view's sharedElements are handed over unchanged, so the view
                // supplies its own transition pairs.
                target.onAuctionClicked.invoke(
                    target.locationAuction.auction,
                    argument.auctionView.sharedElements
                )
            }
            10 -> {
                target as ContinuingAuctionItem
                argument as HomeItemBinding
                val view = argument.auctionView
                // The pair uses whatever transitionName the view already carries, which may be
                // null if none was set.
                target.onClickAuction.invoke(
                    target.auction,
                    arrayOf(
                        Pair(
                            view,
                            view.transitionName
                        )
                    )
                )
            }
            11 -> {
                target as SmallAuctionItem
                argument as SmallAuctionBinding
                (target.onAuctionClicked as kotlin.jvm.functions.Function2<Any?, Array<Pair<View, String>>, Unit>).invoke(
                    target.auction,
                    argument.auctionView.sharedElements)
            }
            12 -> {
                target as Snackbar
                argument as View.OnClickListener
                // The wrapped listener runs first with the same view, and only then is
                // dispatchDismiss(1) called on the snackbar.
                argument.onClick(v)
                target.dispatchDismiss(1)
            }
            13 -> {
                target as PhoneVerifyFragment
                argument as PhoneVerifyBindingBase
                // The code input's current text is submitted as is, including an empty string.
                target.viewModel.submitCode(argument.codeInput.text.toString())
            }
            14 -> {
                argument as SettingsBinding
                (target as (View) -> Unit).invoke(argument.root)
            }
            15 -> {
                target as Fragment
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // market URI; the catch then shows a snackbar on the view passed as argument.
                try {
                    target.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.chrome.android")))
                } catch (e: ActivityNotFoundException) {
                    LogHolder.instance.javaClass
                    TypedHolder.resetAll()
                    Snackbar.make(
                        argument as View,
                        2132082781,
                        -1
                    ).show()
                }
            }

            16 -> {
                target as ExpandableHeaderItem
                argument as ConstraintImageTextBinding
                // The toggle runs only when a listener exists, but the icon is rotated on every
                // click.
                target.toggleListener?.onToggleExpanded()
                target.rotateIcon(argument.headerExpandCollapseButton)
            }
            17 -> {
                argument as MapComponent
                (target as Function0<*>).invoke()
                // The callback runs before the selected marker is cleared, so it can still read
                // the old selection.
                argument.selectedMarker = null
            }
            18 -> {
                target as NavController
                argument as ShortcutPublisher

                target.currentDestination

                // navigateUp returns false when the controller has no destination to move up to.
                if (!target.navigateUp()) {
                    val fallback = argument.secondary
                    if (fallback != null) {
                        // The fallback never handles the navigation
                        when ((fallback as NavigateUpFallback).kind) {
                            0 -> false
                            else -> false
                        }
                    }
                }
            }

            19 -> {
                target as View.OnClickListener?
                argument as RewardComponent
                // A null target means the click is ignored; otherwise the reward component is
                // passed as the clicked view.
                target?.onClick(argument)
            }

            20 -> {
                target as TextView
                argument as (TextView) -> Unit
                // TextView reports -1 for both positions when there is no selection or cursor, so
                // the callback runs only when at least one position is set.
                if (target.selectionStart != -1 || target.selectionEnd != -1) {
                    argument.invoke(target)
                }
            }
            21 -> {
                argument as MessageFragment
                target as MessageState
                // The read flag and the inbox update happen only for an unread message, so
                // repeated clicks send no further updates; the back stack is popped in every case.
                if (!target.read) {
                    target.read = true
                    MessageRepository.getInstance().inbox.markMessagesRead(
                        hashSetOf(target.messageId)
                    )
                }
                NavigationHelper.findNavController(argument).popBackStack()
            }

            else -> {
                // This default branch covers every kind outside 0 to 21 and restarts the animation
                // from progress 0.
                argument as ActiveAuctionBinding
                argument.animation.apply {
                    progress = 0f
                    playAnimation()
                }
            }
        }
    }
}
