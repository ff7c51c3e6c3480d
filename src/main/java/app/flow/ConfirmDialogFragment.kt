package app.flow

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.brasario.auctionplatform.R

class ConfirmDialogFragment(
    val onAccepted: () -> Unit = {},
    val onDeclined: () -> Unit = {},
) : DialogFragment() {
    /** The callbacks don't outlive the fragment: one made anew after a change of configuration closes at once. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.singleauction_mark_as_paid_dialog_title)
        builder.setMessage(R.string.singleauction_mark_as_paid_dialog_description)
        // The callback runs before the dialog is dismissed.
        builder.setPositiveButton(R.string.general_ok) { dialog, which ->
            onAccepted.invoke()
            dialog?.dismiss()
        }
        builder.setNegativeButton(R.string.general_cancel) { dialog, which ->
            onDeclined.invoke()
            dialog?.dismiss()
        }
        // Back and outside taps cannot close the dialog, so it only closes through a button, which
        // runs one callback, or at once when it is made anew (see onCreate).
        isCancelable = false
        return builder.create()
    }
}
