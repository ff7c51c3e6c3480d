// Stand-in for the unserved Apptentive SDK (apptentive-kit-android): only what the project uses.
package apptentive.com.android.feedback.textmodal

import android.view.View

/** The dialog that shows a text modal. */
class TextModalDialogFragment {

    companion object {
        /** Click on a dismiss button. */
        @JvmStatic
        fun l(action: TextModalViewModel.ActionModel.DismissActionModel, view: View) {
            action.callback()
        }

        /** Click on any other button. */
        @JvmStatic
        fun k(action: TextModalViewModel.ActionModel.OtherActionModel, view: View) {
            action.callback()
        }
    }
}
