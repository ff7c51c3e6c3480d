/*
 * Turns one View.OnClickListener class into many click handlers, chosen by an integer kind and
 * applied to a target object. Each branch casts the target to the one type that kind expects, so a
 * kind paired with a different target type fails with a ClassCastException when clicked. The
 * branches close screens, navigate up, clear or reveal text fields, invoke item callbacks, or
 * start the system date settings. Kinds 10 and 28 and any unlisted kind all call an ActionItem's
 * onClick.
 */
package app.ui

import app.scorecard.ActionItem

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.view.View

import animation.EndAction

import apptentive.com.android.feedback.link.view.NavigateTolinkActivity
import apptentive.com.android.feedback.messagecenter.view.ImagePreviewActivity
import apptentive.com.android.feedback.survey.viewmodel.SurveyFooterListItem
import apptentive.com.android.feedback.textmodal.TextModalDialogFragment
import apptentive.com.android.feedback.textmodal.TextModalViewModel

import cards.CardItem

import com.brasario.components.notification.NotificationComponent
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.datepicker.SingleDateSelector
import com.google.android.material.datepicker.m_2
import com.google.android.material.snackbar.BaseTransientBottomBar

import dialog.CancelableDialog

import info.InfoDialog

import listitems.ClickableItem
import listitems.SelectableItem

import logging.AppLog

import navigation.NavigationHelper

import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.completeyourprofile.presentation.CompleteProfileSheet
import nl.brasario.auctionplatform.features.consent.presentation.ConsentDialog
import nl.brasario.auctionplatform.features.imagecarousel.presentation.ImageCarouselFragment
import nl.brasario.auctionplatform.features.languagepromo.presentation.LanguagePromoDialog
import nl.brasario.auctionplatform.features.locationdialog.presentation.LocationDialog
import nl.brasario.auctionplatform.features.partnerinfo.presentation.PartnerInfoFragment
import nl.brasario.auctionplatform.features.phoneverify.presentation.PhoneVerifyFragment
import nl.brasario.auctionplatform.features.testscreen.presentation.TestScreenActivity
import nl.brasario.auctionplatform.features.updatetime.presentation.UpdateTimeFragment

import options.OptionItem

import snackbar.AppSnackbar

import textfield.ClearTextIconDelegate
import textfield.DropdownIconDelegate
import textfield.PasswordToggleIconDelegate

import ui.util.ViewUtils

class ClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Passes the banner's actionUrl to the item's callback, not the image url the item
                // displays.
                val listItem = target as OrdersBannerItem
                val url = listItem.ordersBanner.actionUrl
                listItem.onClickBanner(url)
            }
            1 -> {
                val fragment = target as ImageCarouselFragment
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            2 -> {
                val dialog = target as CancelableDialog
                dialog.cancel()
            }
            3 -> {
                val field = target as ClearTextIconDelegate
                // Without an attached edit text, nothing is cleared and the icon is not refreshed.
                field.editText?.let { editText ->
                    editText.text?.clear()
                    field.refreshIconState()
                }
            }
            4 -> {
                val field = target as DropdownIconDelegate
                field.onIconClick()
            }
            5 -> {
                val field = target as PasswordToggleIconDelegate
                field.editText?.let { editText ->
                    val selection = editText.selectionEnd
                    // Toggles between masked and plain text: a password transformation is removed,
                    // and any other method, including none, is replaced by the password
                    // transformation.
                    if (field.editText!!.transformationMethod is PasswordTransformationMethod) {
                        field.editText!!.transformationMethod = null
                    } else {
                        field.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selection >= 0) {
                        field.editText!!.setSelection(selection)
                    }
                    field.refreshIconState()
                }
            }
            6 -> {
                val item = target as SelectableItem<*>
                // An unselected item passes its value to onSelect; a selected one calls
                // onDeselect. Both callbacks are cast without checks, so a callback of another
                // shape fails when it is invoked.
                if (!item.isSelected) {
                    (item.onSelect as (Any?) -> Unit).invoke(item.value)
                } else {
                    (item.onDeselect as () -> Unit).invoke()
                }
            }
            7 -> {
                val item = target as ClickableItem
                // A null onClick makes the click do nothing.
                item.onClick?.invoke()
            }
            8 -> {
                val item = target as OptionItem
                item.onClick.invoke(item.value)
            }
            9 -> {
                val fragment = target as PartnerInfoFragment
                fragment.dismiss()
            }
            10 -> {
                val listItem = target as ActionItem
                listItem.onClick.invoke()
            }
            11 -> {
                val dialog = target as InfoDialog
                NavigationHelper.findNavController(dialog).navigateUp()
            }
            12 -> {
                val activity = target as TestScreenActivity
                activity.onBackPressed()
            }
            13 -> {
                val dialog = target as LanguagePromoDialog
                NavigationHelper.findNavController(dialog).navigateUp()
            }
            14 -> {
                val fragment = target as PhoneVerifyFragment
                NavigationHelper.findNavController(fragment).navigateUp()
            }
            15 -> {
                val fragment = target as DeviceAuthDialog
                fragment.dismiss()
            }
            16 -> {
                val updateTimeFragment = target as UpdateTimeFragment
                // On API 26 and later the package name goes in as an extra; on older versions it
                // is sent as a package URI.
                val intent = if (Build.VERSION.SDK_INT >= 26) {
                    Intent(Settings.ACTION_DATE_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, updateTimeFragment.requireContext().packageName)
                } else {
                    Intent(Settings.ACTION_DATE_SETTINGS, Uri.parse("package:" + updateTimeFragment.requireContext().packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // A device with no activity for date settings does not crash; the failure is
                // logged and an error snackbar is shown in the fragment's container.
                try {
                    updateTimeFragment.startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    AppLog.log()
                    AppSnackbar.make(
                        updateTimeFragment.binding.container,
                        R.string.state_error_title,
                        BaseTransientBottomBar.LENGTH_SHORT
                    ).show()
                }
            }
            17 -> {
                val fragment = target as CompleteProfileSheet
                fragment.dismiss()
            }
            18 -> {
                NavigateTolinkActivity.g0(target as NavigateTolinkActivity, view)
            }
            19 -> {
                ImagePreviewActivity.g0(target as ImagePreviewActivity, view)
            }
            20 -> {
                SurveyFooterListItem.ViewHolder.a(target as SurveyFooterListItem.ViewHolder, view)
            }
            21 -> {
                TextModalDialogFragment.l(target as TextModalViewModel.ActionModel.DismissActionModel, view)
            }
            22 -> {
                TextModalDialogFragment.k(target as TextModalViewModel.ActionModel.OtherActionModel, view)
            }
            23 -> {
                val component = target as NotificationComponent
                // Fades the component to transparent with no start delay, then runs the end action
                // built from the component and 0.
                component.animate().alpha(0.0f).setStartDelay(0L).withEndAction(EndAction(component, 0))
            }
            24 -> {
                val listItem = target as CardItem<*>
                listItem.onClick.invoke(listItem.value)
            }
            25 -> {
                val fragment = target as ConsentDialog
                NavigationHelper.findNavController(fragment).navigate(
                    R.id.action_consent_dialog_to_consent_information_dialog,
                )
            }
            26 -> {
                val fragment = target as m_2
                val singleDateSelector = fragment.k() as SingleDateSelector
                // B is enabled only when the date selector holds a selection.
                fragment.B.isEnabled = singleDateSelector.selection != null
                fragment.z.toggle()
                // o flips between two states: 1 becomes 0, and any other value becomes 1.
                fragment.o = if (fragment.o != 1) 1 else 0
                fragment.q(fragment.z)
                fragment.o()
            }
            27 -> {
                val fragment = target as LocationDialog
                // The keyboard is hidden from the search field before the dialog is dismissed.
                ViewUtils.hideKeyboard(fragment.binding.searchEditText)
                fragment.dismiss()
            }
            28 -> {
                val item = target as ActionItem
                item.onClick.invoke()
            }
            else -> {
                // Any kind not listed above falls back to the same ActionItem handling as kind 28.
                val item = target as ActionItem
                item.onClick.invoke()
            }
        }
    }
}
