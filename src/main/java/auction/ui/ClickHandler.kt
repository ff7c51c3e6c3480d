/*
 * Routes a view click to one of twenty-six actions, chosen by the integer type given at
 * construction, against a target whose expected class depends on that type. Each branch casts
 * target to its class, so a type paired with the wrong target fails with a ClassCastException at
 * click time, not when the listener is built. Branches flip expand or consent state, forward to
 * item callbacks, drive navigation, open the system notification settings, or reset view-model
 * fields. Types 0 to 24 have their own branches, and every other value, negatives included, falls
 * through to the redirect dialog branch.
 */
package auction.ui

import app.scorecard.ActionItem
import bindings.BindingAdapters
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import app.ui.binding2.BriviLioBinding
import cards.CardAction
import cards.CardSelectItem
import com.brasario.components.ui.auction.ExpandableBidLayout
import com.brasario.components.ui.consentswitch.ConsentSwitchComponent
import com.brasario.components.ui.expandablesection.ExpandableSectionComponent
import com.brasario.components.ui.newlot.NewLotComponent
import com.brasario.components.ui.search.SearchComponent
import com.brasario.models.auction.AuctionMini
import com.brasario.models.auction.PromotionType
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import navigation.TestScreenDestination
import navigation.UrlDestination
import app.di.AuctionDetailAction
import app.ui.items.ActionButtonItem
import app.ui.items.ButtonItem
import app.ui.items.IllustrationItem
import app.ui.items.SupplierImageItem
import timber.log.Timber
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.account.presentation.AccountFragment
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.customerservice.presentation.CustomerServiceFragment
import nl.brasario.auctionplatform.features.gallery.GalleryFragment
import nl.brasario.auctionplatform.features.login.magiclink.presentation.LoginMagicLinkFragment
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.maintenance.presentation.MaintenanceFragment
import nl.brasario.auctionplatform.features.map.presentation.AuctionSheetFragment
import nl.brasario.auctionplatform.features.map.presentation.FilterSheetFragment
import nl.brasario.auctionplatform.features.profile.sections.editpassword.presentation.EditPasswordFragment
import nl.brasario.auctionplatform.features.profile.sections.notification.presentation.NotificationFragment
import nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation.PersonalInfoFragment
import nl.brasario.auctionplatform.features.redirect.presentation.RedirectDialog
import nl.brasario.auctionplatform.uibinding.VibrationType
import events.ActionState
import toggle.ToggleItem

/**
 * Shared click listener; [type] selects which action runs on [target].
 */
class ClickHandler(
    val type: Int,
    val target: Any,
) : View.OnClickListener {

    /**
     * Types 5, 6 and 12 dereference view with !!, so they need the real clicked view; the other
     * branches ignore it.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val layout = target as ExpandableBidLayout
                // The flag is flipped before the listener runs, so the listener receives the new
                // state.
                layout.expanded = !layout.expanded
                layout.onExpandListener.invoke(layout.expanded)
            }
            1 -> {
                val item = target as ToggleItem
                item.onToggle(item.state)
            }
            2 -> {
                val component = target as ConsentSwitchComponent
                // attached is read before it is flipped at the end, so a true value means the
                // section is collapsing: the description hides and the icon turns to 90 degrees,
                // while false shows it and turns the icon to 270.
                if (component.attached) {
                    val binding = component.binding
                    binding.tvDescription.visibility = View.GONE
                    binding.subtitleText.setText(R.string.consent_switch_subtitle_selected)
                    // animate() returns a ViewPropertyAnimator that starts on its own, so setting
                    // the duration is enough to run the 300 ms rotation.
                    binding.icon.animate().rotation(90f).setDuration(300L)
                } else {
                    val binding = component.binding
                    binding.tvDescription.visibility = View.VISIBLE
                    binding.subtitleText.setText(R.string.consent_switch_subtitle_not_selected)
                    binding.icon.animate().rotation(270f).setDuration(300L)
                }
                component.attached = !component.attached
            }
            3 -> {
                val component = target as ExpandableSectionComponent
                if (component.isEnabled) component.animateToggle(true)
            }
            4 -> {
                val fragment = target as CustomerServiceFragment
                with(fragment.viewModel.freshdeskManager) {
                    // The single tags value is wrapped in a one-element list to filter the shown
                    // conversations, and the highlight string is read from the manager's context.
                    ConversationOptions().filterByTags(listOf(tags), context.getString(R.string.freshchat_color_highlight)).run { Freshchat.showConversations(context, this) }
                }
            }
            5 -> {
                val fragment = target as EditPasswordFragment
                // Delegates to the password screen's own save listener rather than duplicating its
                // logic here.
                nl.brasario.auctionplatform.features.profile.sections.editpassword.presentation.SaveButtonClickListener(fragment).onClick(view!!)
            }
            6 -> {
                val item = target as ButtonItem
                // Haptic feedback runs before the optional callback, so the vibration happens even
                // when onSelect is null.
                BindingAdapters.vibrate(view!!, VibrationType.SOFT)
                item.onSelect?.invoke()
            }
            7 -> {
                val item = target as IllustrationItem
                item.onAuctionsClick?.invoke()
            }
            8 -> {
                val item = target as ActionButtonItem
                item.onClick()
            }
            9 -> {
                val item = target as SupplierImageItem
                item.clickHandler?.invoke(item.supplier)
            }
            10 -> {
                val fragment = target as LoginMagicLinkFragment
                val viewModel = fragment.magicLinkViewModel
                // Navigates with the email currently held in the magic-link view-model state.
                UrlDestination(viewModel.state.email).run { viewModel.navigator.navigate(this) }
            }
            11 -> {
                val fragment = target as NotificationFragment
                // From API 26 the app's own notification page is opened by passing the package
                // name as an extra; older releases only offer the app details page, addressed by a
                // package: URI.
                val notificationSettingsIntent = if (Build.VERSION.SDK_INT >= 26) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
                } else {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${fragment.requireContext().packageName}"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // If no activity handles the intent, the exception is reported and logged, and a
                // short generic error snackbar is shown in place of a crash.
                try {
                    fragment.startActivity(notificationSettingsIntent)
                } catch (exception: ActivityNotFoundException) {
                    fragment.crashReporter.recordException(exception)
                    Timber.v(exception)
                    // A duration of -1 equals Snackbar.LENGTH_SHORT.
                    fragment.binding.root.run { com.google.android.material.snackbar.Snackbar.make(this, R.string.error_generic_title, -1).show() }
                }
            }
            12 -> {
                val binding = target as BriviLioBinding
                BindingAdapters.vibrate(view!!, VibrationType.SOFT)
                // Unlike most branches, this one acts on the binding's switch directly instead of
                // calling a callback.
                binding.switchView.toggle()
            }
            13 -> {
                val activity = target as MainActivity
                // Opens the auctions destination from the main host with an empty bundle and no
                // options or extras.
                androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.navigation_auctions, Bundle(), null, null)
            }
            14 -> {
                val fragment = target as PersonalInfoFragment
                fragment.viewModel.run {
                    // Restores the stored personalInfo into the live data and both name fields,
                    // discarding edits; with no stored info, the names become empty strings.
                    personalInfoLiveData.value = personalInfo
                    firstName.value = personalInfo?.firstName.orEmpty()
                    lastName.value = personalInfo?.lastName.orEmpty()
                }
            }
            15 -> {
                val fragment = target as AccountFragment
                val list = fragment.rowSizes
                // rowSizes holds the most recent click times, oldest first. The copy runs within
                // the same array, which System.arraycopy allows, shifting each entry left by one
                // and dropping the oldest so the newest time can go in the last slot.
                System.arraycopy(list, 1, fragment.rowSizes, 0, fragment.rowSizes.size - 1)
                fragment.rowSizes[fragment.rowSizes.size - 1] = SystemClock.uptimeMillis()
                // Twelve clicks within three seconds open the hidden destination.
                when {
                    // Example: if the oldest stored click was at 10000 ms and this one is at 12800
                    // ms, the 2800 ms gap is within 3000, so the trigger fires. A fresh array
                    // starts with zeros, so it cannot fire until twelve real clicks have filled
                    // it.
                    SystemClock.uptimeMillis() - fragment.rowSizes[0] <= 3000 -> {
                        // The array is replaced with a new one before navigating, so the next
                        // trigger again needs a full set of clicks.
                        fragment.rowSizes = LongArray(12)
                        fragment.accountViewModel.navigator.navigate(TestScreenDestination)
                    }
                }
            }
            16 -> {
                val item = target as ActionItem
                item.onClick()
            }
            17 -> {
                val fragment = target as MaintenanceFragment
                // Leaves the maintenance screen by popping it off its navigation back stack.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
            }
            18 -> {
                val component = target as NewLotComponent
                component.onClickDismiss.invoke()
            }
            19 -> {
                val fragment = target as AuctionSheetFragment
                // With no auction on the sheet the click does nothing. Otherwise a mini auction
                // built from the map entry is stored in the view model's auctionHolder before
                // navigating to the detail action keyed by the ERP product, product and lot ids.
                fragment.auction?.let { mapAuction ->
                    fragment.viewModel.auctionHolder.auction = AuctionMini(
                        mapAuction.lotId,
                        mapAuction.erpProductId,
                        mapAuction.productId,
                        mapAuction.title,
                        listOf(mapAuction.image),
                        null,
                        PromotionType.AUCTION,
                        null,
                        mapAuction.expireTime,
                        "",
                        mapAuction.highestBidAmount,
                        null,
                        null,
                    )
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(
                        AuctionDetailAction(
                            AuctionDetailParameter.Auction(mapAuction.erpProductId, mapAuction.productId, mapAuction.lotId),
                        ),
                    )
                }
            }
            20 -> {
                val fragment = target as FilterSheetFragment
                // Posting a new ActionState wrapping Unit notifies observers of
                // selectedAuctionLiveData, even though it carries no auction data.
                fragment.viewModel.selectedAuctionLiveData.value = ActionState<Any>(Unit)
            }
            21 -> {
                val fragment = target as GalleryFragment
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
            }
            22 -> {
                val card = target as CardAction
                card.onClose()
            }
            23 -> {
                val card = target as CardSelectItem
                // Passes the card's own value to its selection callback.
                card.onSelect(card.value)
            }
            24 -> {
                val component = target as SearchComponent
                // Clearing goes through setQuery with an empty string, so the component handles it
                // like any other query update.
                component.setQuery("")
            }
            else -> {
                // Reached for every type outside 0 to 24, so any such listener must be given a
                // RedirectDialog target.
                val dialog = target as RedirectDialog
                androidx.navigation.fragment.NavHostFragment.findNavController(dialog).popBackStack()
            }
        }
    }
}
