package ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import crashreporting.CrashReporter
import nl.brasario.auctionplatform.R

/**
 * Opens a page of a screen (the privacy and terms rows) in the browser. Without an app that can
 * show it, the screen tells so in a snackbar on [view] and the crash reporter gets the error.
 */
object PageOpener {
    fun open(fragment: Fragment, url: String, view: View, crashReporter: CrashReporter) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Snackbar.make(view, R.string.error_unknown_title, Snackbar.LENGTH_LONG).show()
            crashReporter.report(e)
        }
    }
}
