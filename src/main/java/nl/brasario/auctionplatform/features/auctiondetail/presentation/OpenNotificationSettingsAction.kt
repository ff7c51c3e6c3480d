/*
 * Leads the user to allow notifications: on Android 13 and later it asks for the
 * POST_NOTIFICATIONS runtime permission, and on older versions it opens system settings instead.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.google.android.material.snackbar.Snackbar
import nl.brasario.auctionplatform.R
import timber.log.Timber

internal class OpenNotificationSettingsAction(private val fragment: SingleAuctionDetailFragment) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        } else {
            // Android 8 and later have a per-app notification settings screen; earlier versions
            // fall back to the app details page, addressed by a package: URI.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + fragment.requireContext().packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // If no activity handles the intent, the failure is reported and logged, and a generic
            // error snackbar is shown instead of crashing.
            try {
                fragment.startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                fragment.crashReporter.report(exception)
                Timber.e(exception)
                Snackbar.make(fragment.binding.root, R.string.error_generic, -1).show()
            }
        }
    }
}
