package app.flow

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ConfirmDialogFragment2(
    callbackAction: () -> Unit = {},
    val mode: Int = 0
) : DialogFragment() {

    val callback: Function<Unit> = callbackAction

    /** The location permission confirmation (mode 0); confirming runs [callback]. */
    constructor(callback: () -> Unit) : this(callback, 0)

    /** The callbacks don't outlive the fragment: one made anew after a change of configuration closes at once. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Builds the confirmation dialog for the current [mode].
     *
     * @return Dialog used by Android.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Mode 0 confirms through DialogClickHandler kind 1. Every other mode uses kind 0 and also
        // makes the dialog non-cancelable.
        return when (mode) {
            0 -> MaterialAlertDialogBuilder(requireContext()).apply {
                this.setTitle(2132083404)
                this.setMessage(2132083401)
                this.setPositiveButton(
                    2132083403,
                    DialogClickHandler(1, this@ConfirmDialogFragment2)
                )
                this.setNegativeButton(
                    2132083402,
                    CancelClickListener()
                )
            }.create()
            else -> MaterialAlertDialogBuilder(requireContext()).apply {
                this.setTitle(2132082769)
                this.setMessage(2132082768)
                this.setPositiveButton(
                    2132082766,
                    DialogClickHandler(0, this@ConfirmDialogFragment2)
                )
                this.setNegativeButton(
                    2132082767,
                    CancelClickListener()
                )
            }.apply {
                // This is set on the fragment, so back presses and outside taps won't dismiss it.
                // Only a button closes the dialog.
                this@ConfirmDialogFragment2.setCancelable(false)
            }.create()
        }
    }
}
