package errors

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import crashreporting.CrashReporter

/**
 * Shows [message] to the user in a snackbar on [view] and leaves it in the crash reporter's log,
 * so a later crash report shows which error the user saw. Nothing is shown once [fragment] has
 * left the screen.
 */
fun showErrorMessage(fragment: Fragment, message: String, view: View, crashReporter: CrashReporter) {
    crashReporter.log(message)
    if (!fragment.isAdded) return
    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
}
