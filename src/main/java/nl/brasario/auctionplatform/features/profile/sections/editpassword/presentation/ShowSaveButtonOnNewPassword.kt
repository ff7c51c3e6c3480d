/*
 * Mirrors the current-password handler for new-password changes, so the button shows once either
 * field has any text.
 */
package nl.brasario.auctionplatform.features.profile.sections.editpassword.presentation

import androidx.lifecycle.MediatorLiveData

class ShowSaveButtonOnNewPassword(
    private val result: MediatorLiveData<Boolean>,
    private val viewModel: EditPasswordViewModel
) : (String) -> Unit {
    override fun invoke(new: String) {
        result.value = new.isNotEmpty() || !viewModel.currentPassword.value.isNullOrEmpty()
    }
}
