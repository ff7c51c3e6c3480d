// Stand-in for the unserved Apptentive SDK (apptentive-kit-android): only what the project uses.
package apptentive.com.android.feedback.messagecenter.view

import android.app.Activity
import android.view.View

/** The full-screen preview of a message-center image. */
open class ImagePreviewActivity : Activity() {

    companion object {
        /** Click on the preview's close control: the preview closes. */
        @JvmStatic
        fun g0(activity: ImagePreviewActivity, view: View) {
            activity.finish()
        }
    }
}
