package app.flow

import android.content.DialogInterface

/**
 * The negative button of the app's confirmation dialogs: cancels the dialog and does nothing else.
 */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
