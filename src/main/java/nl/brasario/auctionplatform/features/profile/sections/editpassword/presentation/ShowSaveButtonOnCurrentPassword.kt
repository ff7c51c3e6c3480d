/*
 * Recomputes the save-button flag when the current password changes, showing it if either password
 * is non-empty; for example, an empty current password with a null new one gives false.
 */
package nl.brasario.auctionplatform.features.profile.sections.editpassword.presentation

import androidx.lifecycle.MediatorLiveData

class ShowSaveButtonOnCurrentPassword(
    private val result: MediatorLiveData<Boolean>,
    private val viewModel: EditPasswordViewModel,
) : (String) -> Unit {
    override fun invoke(current: String) {
        result.value = current.isNotEmpty() || !viewModel.newPassword.value.isNullOrEmpty()
    }
}
