package nl.brasario.auctionplatform.features.auctiondetail.presentation

import androidx.activity.result.ActivityResultCallback

/**
 * Receives the answer to the notification permission the alarm needs: a grant sets the alarm, a
 * refusal shows why the alarm can't notify (with the settings when the system won't ask again).
 */
class NotificationPermissionCallback(private val fragment: SingleAuctionDetailFragment) :
    ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        if (result) {
            fragment.viewModel.toggleAlarm(true)
        } else {
            fragment.showNotificationPermissionSnackbar()
        }
    }
}
