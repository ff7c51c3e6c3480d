package nl.brasario.auctionplatform.features.forgotpassword.presentation

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ResetPasswordClickListener(private val sheet: ForgotPasswordSheet) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = sheet.viewModel
        // Runs in viewModelScope, so the request and loading flags outlive this sheet's view.
        viewModel.viewModelScope.launch {
            viewModel.loadingLiveData.value = true
            viewModel.resultLiveData.value = viewModel.resetPasswordUseCase.execute(viewModel.emailLiveData.value.orEmpty())
            viewModel.loadingLiveData.value = false
        }
    }
}
