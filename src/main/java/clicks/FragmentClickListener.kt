package clicks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.google.android.material.snackbar.Snackbar
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.profile.sections.notification.presentation.NotificationFragment
import timber.log.Timber

/**
 * A click listener on a fragment's view; [type] selects the action run on [fragment]. Type 11 opens
 * the system's notification settings of the app from the notification section.
 */
class FragmentClickListener(
    private val type: Int,
    private val fragment: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            11 -> {
                val notificationFragment = fragment as NotificationFragment
                val packageName = notificationFragment.requireContext().packageName
                // API 26 and newer open the app's notification settings directly; older versions
                // open the app details screen, addressed by a package URI.
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                } else {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // Without an activity for the intent the failure is recorded and a generic error
                // shown instead of crashing.
                try {
                    notificationFragment.startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    notificationFragment.crashReporter.recordException(exception)
                    Timber.v(exception)
                    Snackbar.make(notificationFragment.binding.root, R.string.error_generic, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }
}
