/*
 * Handles the dialog's OK button by dismissing the dialog first and then switching the region
 * through the shared view model.
 */
package nl.brasario.auctionplatform.features.languageregion.presentation

import events.ActionState

import android.content.DialogInterface

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class SwitchRegionClickListener(private val fragment: SelectRegionDialogFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.dismiss()

        with(fragment.viewModel) {
            // The view model belongs to the parent fragment, so this coroutine keeps running after
            // the dismiss. Setting events only after switchRegion returns keeps the restart from
            // starting early.
            viewModelScope.launch {
                switchRegionUseCase.switchRegion()
                events.value = ActionState(Unit)
            }
        }
    }
}
