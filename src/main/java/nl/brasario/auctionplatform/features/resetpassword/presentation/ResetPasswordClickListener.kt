/*
 * Submits a new password for the reset flow. On click it reads the password and reset token from
 * the fragment's view model and stops early if either is blank. Otherwise it launches a coroutine
 * that calls updateAndLogin, with the loading indicator on around the call. It also moves
 * messageState from loading to loaded or error, and the fragment observes that state.
 */
package nl.brasario.auctionplatform.features.resetpassword.presentation

import android.view.View
import androidx.lifecycle.viewModelScope
import state.MessageErrorState
import state.MessageLoadedState
import state.MessageLoadingState
import kotlinx.coroutines.launch
import logging.LogHolder
import password.PasswordUpdateResult

class ResetPasswordClickListener(private val fragment: ResetPasswordFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val password = fragment.viewModel.password.value
        val token = fragment.viewModel.resetToken

        // A null or blank password only logs and returns, so the repository is never called and
        // messageState keeps its previous value.
        if (password.isNullOrBlank()) {
            LogHolder.logger.logError()
            return
        }

        if (token.isNullOrBlank()) {
            LogHolder.logger.logError()
            fragment.viewModel.logger.log("Can't update password without reset token.")
            return
        }

        fragment.viewModel.apply {
            // viewModelScope ties the request to the view model's lifetime rather than the view's,
            // so a view recreation does not cancel it.
            viewModelScope.launch {
                loadingIndicator.setLoading(true)
                messageState.value = MessageLoadingState
                val result = fragment.viewModel.repository.updateAndLogin(token, password)
                when (result) {
                    PasswordUpdateResult.Success -> {
                        messageState.value = MessageLoadedState(Unit)
                    }
                    PasswordUpdateResult.Failure -> {
                        messageState.value = MessageErrorState(Exception("Not succeed"))
                    }
                }
                loadingIndicator.setLoading(false)
            }
        }
    }
}
