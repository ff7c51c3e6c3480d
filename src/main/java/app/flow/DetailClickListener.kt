/*
 * Handles three click actions on the auction detail screen, chosen by type. Type 0 opens the
 * system notification settings for this app. Type 1 hides the keyboard and goes back. Any other
 * type only goes back. Both back paths pop the fragment's navigation back stack.
 */
package app.flow

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.net.toUri
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber
import navigation.NavigationHelper
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailFragment
import ui.util.ViewUtils

class DetailClickListener(
    private val fragment: SingleAuctionDetailFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // From API 26 the per-app notification screen takes the package as an extra. Older
                // versions fall back to the app details screen, addressed by a package: URI.
                // NEW_TASK is added in both cases.
                val intent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
                    } else {
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            "package:${fragment.requireContext().packageName}".toUri(),
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                val title = R.string.singleauction_enable_notifications_title

                try {
                    fragment.startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    fragment.crashReporter.report(exception)
                    Timber.v(exception)
                    Snackbar.make(fragment.binding.root, title, Snackbar.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val list = fragment.binding.list
                ViewUtils.hideKeyboard(list)
                NavigationHelper.findNavController(fragment).popBackStack()
            }
            else -> {
                NavigationHelper.findNavController(fragment).popBackStack()
            }
        }
    }
}
