/*
 * Asks the user to confirm a region change in a Material alert dialog. The dialog shares
 * LanguageRegionViewModel with its parent fragment, so it must be shown from that fragment's child
 * manager. OK goes to SwitchRegionClickListener and the negative button to DialogClickHandler.
 */
package nl.brasario.auctionplatform.features.languageregion.presentation

import app.flow.DialogClickHandler
import nl.brasario.auctionplatform.R

import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SelectRegionDialogFragment : DialogFragment() {
    /**
     * requireParentFragment() throws if the dialog is not hosted as a child fragment.
     */
    val viewModel: LanguageRegionViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateDialog(savedInstanceState: Bundle?) = MaterialAlertDialogBuilder(requireContext()).apply {
        setTitle(R.string.select_language_region)
        setMessage(R.string.confirm_region_choice)
        setPositiveButton(R.string.ok, SwitchRegionClickListener(this@SelectRegionDialogFragment))
        setNegativeButton(R.string.cancel, DialogClickHandler(6, this@SelectRegionDialogFragment))
    }.create()

    /**
     * Back press or an outside touch lands here; a button press goes through its listener instead.
     */
    override fun onCancel(dialog: DialogInterface) {
        // Restore the stored region selection when the dialog is cancelled
        viewModel.loadSelectedRegion()
        super.onCancel(dialog)
    }
}
