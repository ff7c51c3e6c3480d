/*
 * Reacts to an alarm toggle result in two passes: first it shows a positive, neutral or negative
 * notification banner for enabled, disabled or error results, then it does any follow-up work. A
 * permission-required result resets the alarm checkbox to the fragment's isFirstLoad value and
 * opens a confirm dialog whose confirm action leads to notification permission or settings. A
 * cannot-schedule result asks the view model to switch the alarm off and shows a message dialog.
 * Error results get both the banner and the checkbox reset.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import nl.brasario.auctionplatform.features.auctiondetail.usecase.AlarmToggleResult as AlarmState
import nl.brasario.auctionplatform.features.auctiondetail.usecase.AlarmToggleResult.CantScheduleAlarm
import nl.brasario.auctionplatform.features.auctiondetail.usecase.AlarmToggleResult.Disabled
import nl.brasario.auctionplatform.features.auctiondetail.usecase.AlarmToggleResult.Enabled
import nl.brasario.auctionplatform.features.auctiondetail.usecase.AlarmToggleResult.Error as ErrorState
import nl.brasario.auctionplatform.features.auctiondetail.usecase.AlarmToggleResult.PermissionRequired
import app.flow.ConfirmDialogFragment
import app.flow.MessageDialogFragment
import com.brasario.components.notification.NotificationComponent
import nl.brasario.auctionplatform.R
import uitext.FormattedResource

internal class AlarmStateHandler(private val fragment: SingleAuctionDetailFragment) : (Any) -> Unit {
    override fun invoke(argument: Any) {
        // The cast throws ClassCastException for any argument that is not an AlarmToggleResult, so
        // only those may be passed in.
        val alarmState = argument as AlarmState
        val notificationComponent = fragment.binding.notificationView
        when (alarmState) {
            is Enabled -> notificationComponent.show(
                NotificationComponent.NotificationType.POSITIVE,
                FormattedResource(R.string.auction_notification_enabled)
            )
            is Disabled -> notificationComponent.show(
                NotificationComponent.NotificationType.NEUTRAL,
                FormattedResource(R.string.auction_notification_disabled)
            )
            is ErrorState -> notificationComponent.show(
                NotificationComponent.NotificationType.NEGATIVE,
                FormattedResource(R.string.auction_notification_error)
            )
            is CantScheduleAlarm, is PermissionRequired -> Unit
        }
        when (alarmState) {
            is PermissionRequired -> {
                fragment.setAlarmChecked(fragment.isFirstLoad)
                ConfirmDialogFragment(OpenNotificationSettingsAction(fragment), NotificationRationaleDismissAction)
                    .show(fragment.childFragmentManager, null)
            }
            is CantScheduleAlarm -> {
                // Unlike the error and permission branches, this turns the alarm off through the
                // view model rather than only resetting the checkbox.
                fragment.viewModel.toggleAlarm(false)
                MessageDialogFragment(ShowCantScheduleAlarmAction(fragment), 1)
                    .show(fragment.childFragmentManager, null)
            }
            is ErrorState -> fragment.setAlarmChecked(fragment.isFirstLoad)
            is Disabled, is Enabled -> Unit
        }
    }
}
