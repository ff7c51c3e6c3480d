/*
 * Handles the submit tap by running the reset request in the view model's scope, so it is tied to
 * the view model rather than the view. Progress is shown around the call, and the result is stored
 * as the success state.
 */
package nl.brasario.auctionplatform.features.forgotpassword.presentation

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ResetPasswordClickListener(private val sheet: ForgotPasswordSheet) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = sheet.viewModel
        viewModel.viewModelScope.launch {
            viewModel.progressState.value = true
            viewModel.successState.value = viewModel.resetPasswordUseCase.requestResetPassword(viewModel.emailLiveData.value.orEmpty())
            viewModel.progressState.value = false
        }
    }
}
