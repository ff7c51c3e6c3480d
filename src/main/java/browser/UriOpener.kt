package browser

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import crashreporting.CrashReporter
import nl.brasario.auctionplatform.R

/**
 * Opens web links outside the app.
 */
object UriOpener {
    /**
     * Hands [uri] to the app the device opens such links with. When no app can, the user is told
     * on [view] and the failure is reported.
     */
    fun open(fragment: Fragment, uri: Uri, view: View, crashReporter: CrashReporter) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            crashReporter.report(e)
            Snackbar.make(view, R.string.no_app_for_link, Snackbar.LENGTH_LONG).show()
        }
    }
}
