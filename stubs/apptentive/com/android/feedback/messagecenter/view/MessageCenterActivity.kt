// Stand-in for the unserved Apptentive SDK (apptentive-kit-android): only what the project uses.
package apptentive.com.android.feedback.messagecenter.view

import android.app.Activity

/** The message center screen. */
open class MessageCenterActivity : Activity() {

    companion object {
        /** Whether the message center is showing; null until it is first set. */
        @Volatile
        @JvmStatic
        var visible: Boolean? = null
            private set

        /** Records whether the message center is showing. */
        @JvmStatic
        fun o0(isVisible: Boolean?) {
            visible = isVisible
        }
    }
}
