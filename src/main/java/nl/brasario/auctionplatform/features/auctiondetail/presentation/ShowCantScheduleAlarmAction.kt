/*
 * Opens system settings so the user can allow exact alarms for this app. On Android 12 and later
 * that is the exact-alarm permission screen, and before that the app details screen. If no
 * activity handles the intent, the exception is reported to crashReporter and logged, and a short
 * snackbar says settings could not be launched.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber
import nl.brasario.auctionplatform.R

internal class ShowCantScheduleAlarmAction(val target: SingleAuctionDetailFragment) : () -> Unit {
    override fun invoke() {
        // ACTION_REQUEST_SCHEDULE_EXACT_ALARM exists only from API 31 (S), so older versions need
        // the fallback branch.
        val intent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The package: URI scopes the screen to this app, and EXTRA_APP_PACKAGE names the
            // package again.
            Intent(
                android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:" + target.requireContext().packageName)
            )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(
                    android.provider.Settings.EXTRA_APP_PACKAGE,
                    target.requireContext().packageName
                )
        } else {
            // The app details screen is the fallback on versions without the exact-alarm screen.
            Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + target.requireContext().packageName)
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            target.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            target.crashReporter.report(ex)
            Timber.e(ex)
            Snackbar.make(
                target.binding.root,
                R.string.failed_to_launch_settings,
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
}
