package links

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import crashreporting.CrashReporter
import nl.brasario.auctionplatform.R

/**
 * Opens [link] in the app that handles it (the browser for web links). When no app can, the
 * failure is reported and a snackbar on [view] tells the user.
 */
fun openLink(fragment: Fragment, link: String, view: View, crashReporter: CrashReporter) {
    openIntent(fragment, Intent(Intent.ACTION_VIEW, Uri.parse(link)), view, crashReporter)
}

/**
 * Opens the image at [uri] in an image viewer, with the same fallback as [openLink].
 */
fun openImage(fragment: Fragment, uri: Uri, view: View, crashReporter: CrashReporter) {
    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    openIntent(fragment, intent, view, crashReporter)
}

private fun openIntent(fragment: Fragment, intent: Intent, view: View, crashReporter: CrashReporter) {
    try {
        fragment.startActivity(intent)
    } catch (exception: ActivityNotFoundException) {
        crashReporter.recordException(exception)
        Snackbar.make(view, R.string.message_url_error_no_path, Snackbar.LENGTH_SHORT).show()
    }
}
