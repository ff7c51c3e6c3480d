package nl.brasario.auctionplatform.features.orderdetails.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.brasario.auctionplatform.R

/** A simple dialog fragment that explains why STORAGE permission is needed. */
class StorageRationaleDialogFragment(
    val onAccept: () -> Unit = {},
) : DialogFragment() {
    /** The callbacks don't outlive the fragment: one made anew after a change of configuration closes at once. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Each call builds a new dialog from the string resources below, so the dialog never keeps
     * state of its own.
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .apply {
                setTitle(R.string.permission_storage_title)
                setMessage(R.string.permission_storage_rationale)
                // Only the positive choice runs onAccept.
                setPositiveButton(R.string.permission_storage_positive) { _, _ -> onAccept() }
                // The negative choice has an empty handler and triggers no callback.
                setNegativeButton(R.string.permission_storage_negative) { _, _ -> }
            }.create()
}
