// Stand-in for the unserved Apptentive SDK (apptentive-kit-android): only what the project uses.
package apptentive.com.android.feedback

import android.app.Activity

/** Implemented by an activity that Apptentive may show its screens over. */
interface ApptentiveActivityInfo {
    fun getApptentiveActivityInfo(): Activity
}
