// Stand-in for the unserved Apptentive SDK (apptentive-kit-android): only what the project uses.
package apptentive.com.android.feedback.textmodal

/** The model of a text modal (a note with action buttons). */
class TextModalViewModel {

    /** A button of the modal: its title and what pressing it does. */
    sealed class ActionModel(val title: String, val callback: () -> Unit) {

        /** A button that only closes the modal. */
        class DismissActionModel(title: String, callback: () -> Unit) : ActionModel(title, callback)

        /** Any other button. */
        class OtherActionModel(title: String, callback: () -> Unit) : ActionModel(title, callback)
    }
}
