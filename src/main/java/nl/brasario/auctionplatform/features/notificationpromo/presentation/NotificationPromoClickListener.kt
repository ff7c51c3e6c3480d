/*
 * Handles taps on the notification promo's buttons and picks a branch from the kind code it was
 * built with. Dismiss and not-now both record a declined attempt through the use case, emit true
 * on the view model's enabledFlow and send an analytics event on the action channel. Enable-now
 * first checks whether notifications are on. If they are off, it asks for the POST_NOTIFICATIONS
 * permission on Android 13+ or opens settings on older versions, and records nothing. Only when
 * notifications are already on does it reset the attempt count and send its event.
 */
package nl.brasario.auctionplatform.features.notificationpromo.presentation

import app.analytics.DismissEvent
import app.analytics.EnablePushNowEvent
import app.analytics.NotNowEvent
import android.Manifest
import android.os.Build
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NotificationPromoClickListener(
    private val fragment: NotificationPromoFragment,
    /**
     * 0 -> dismiss
     * 1 -> enable_now
     * other -> not_now
     */
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The store update and the emit run in a viewModelScope coroutine, so the
                // analytics event below can be sent before they finish, because trySend does not
                // suspend.
                fragment.viewModel.viewModelScope.launch {
                    fragment.viewModel.useCase.updatePromoDetails(false)
                    fragment.viewModel.enabledFlow.emit(true)
                }
                fragment.viewModel.actionChannel.channel.trySend(DismissEvent)
            }

            1 -> {
                val notificationManagerCompat =
                    NotificationManagerCompat.from(fragment.requireContext())
                if (!notificationManagerCompat.areNotificationsEnabled()) {
                    // TIRAMISU is API 33, where POST_NOTIFICATIONS is a runtime permission. Older
                    // versions have no such permission, so the user is sent to settings instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        fragment.activityLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        fragment.openNotificationSettings()
                    }
                } else {
                    fragment.viewModel.viewModelScope.launch {
                        // Passing true makes the use case reset currentAttempt to 0.
                        fragment.viewModel.useCase.updatePromoDetails(true)
                        fragment.viewModel.enabledFlow.emit(true)
                    }
                    fragment.viewModel.actionChannel.channel.trySend(EnablePushNowEvent)
                }
            }

            else -> {
                // These are the same steps as dismiss, and only the event differs. Any kind other
                // than 0 or 1 lands here.
                fragment.viewModel.viewModelScope.launch {
                    fragment.viewModel.useCase.updatePromoDetails(false)
                    fragment.viewModel.enabledFlow.emit(true)
                }
                fragment.viewModel.actionChannel.channel.trySend(NotNowEvent)
            }
        }
    }
}
