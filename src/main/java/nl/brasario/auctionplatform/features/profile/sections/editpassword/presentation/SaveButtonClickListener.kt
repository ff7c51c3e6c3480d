/*
 * Handles a save tap by sending the current and new password to the view model's use case inside
 * viewModelScope. It then writes the outcome back into the view model's LiveData that
 * EditPasswordFragment observes, with the loading indicator switched on around the call.
 */
package nl.brasario.auctionplatform.features.profile.sections.editpassword.presentation

import android.view.View
import androidx.lifecycle.viewModelScope
import events.ActionState
import kotlinx.coroutines.launch
import app.util2.ChangePasswordFailure
import app.util2.DefaultInstance
import uitext.LabelValue

class SaveButtonClickListener(private val fragment: EditPasswordFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.let { viewModel ->
            val current = viewModel.currentPassword.value
            val new = viewModel.newPassword.value
            // Submit only with both passwords filled in, no pending API error and a validated new password
            if (!current.isNullOrBlank() && !new.isNullOrBlank() && viewModel.apiError.value == null && viewModel.submitted) {
                // ViewModelScope keeps the request running if the fragment's view is destroyed and
                // cancels it only when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.loadingIndicator.setLoading(true)
                    when (val result = viewModel.useCase.update(current, new)) {
                        is ChangePasswordFailure -> {
                            // A non-null current-password error also makes the guard above reject
                            // later taps while apiError stays set.
                            viewModel.apiError.value = result.currentPasswordError
                            // The event is sent even when there is no new-password message, in
                            // which case it carries null.
                            viewModel.passwordErrors.value = ActionState(result.newPasswordError?.let { LabelValue(it) })

                            // If the failure carries neither message, a fixed string resource is
                            // shown instead, so the user still gets feedback.
                            if (result.currentPasswordError.isNullOrEmpty() && result.newPasswordError.isNullOrEmpty()) {
                                viewModel.newPasswordError.value = ActionState(2132082787)
                            }
                        }
                        DefaultInstance.INSTANCE -> {
                            viewModel.reset()
                            viewModel.validationError.value = ActionState(Unit)
                        }
                    }
                    // The when has no else branch, so other result types come straight here
                    // without changing any state.
                    viewModel.loadingIndicator.setLoading(false)
                }
            }
        }
    }

}
