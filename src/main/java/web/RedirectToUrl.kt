package web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.snackbar.Snackbar
import crashreporting.CrashReporter
import nl.brasario.auctionplatform.R

/**
 * Opens [url] in the browser. Without an app that can open it, the failure goes to
 * [crashReporter] and a generic error is shown on [view].
 */
fun redirectToUrl(url: String, view: View, crashReporter: CrashReporter) {
    try {
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        crashReporter.recordException(e)
        Snackbar.make(view, R.string.error_generic, Snackbar.LENGTH_SHORT).show()
    }
}
