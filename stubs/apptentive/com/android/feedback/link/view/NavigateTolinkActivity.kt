// Stand-in for the unserved Apptentive SDK (apptentive-kit-android): only what the project uses.
package apptentive.com.android.feedback.link.view

import android.app.Activity
import android.view.View

/** The screen that opens a link from an interaction. */
open class NavigateTolinkActivity : Activity() {

    companion object {
        /** Click on the screen's close control: the screen closes. */
        @JvmStatic
        fun g0(activity: NavigateTolinkActivity, view: View) {
            activity.finish()
        }
    }
}
