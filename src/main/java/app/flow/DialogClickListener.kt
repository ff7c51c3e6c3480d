/*
 * Routes a dialog button press to its ConfirmDialogFragment owner: kind 0 invokes onAccepted, any
 * other kind onDeclined, ignoring which.
 */
package app.flow

import android.content.DialogInterface

class DialogClickListener(
    val owner: ConfirmDialogFragment,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (owner.onAccepted as Function0<*>).invoke()
            else -> owner.onDeclined.invoke()
        }
    }

}
