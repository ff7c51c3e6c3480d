// Stand-in for the unserved Apptentive SDK (apptentive-kit-android): only what the project uses.
package apptentive.com.android.feedback.survey

import android.app.Activity
import android.view.View

/** The survey screen. */
open class SurveyActivity : Activity() {

    companion object {
        /**
         * Transforms a survey page at [position] pages from the current one. The survey's page
         * animation is not rebuilt: pages stay where the pager lays them out.
         */
        @JvmStatic
        fun m0(page: View, position: Float) {
        }
    }
}
