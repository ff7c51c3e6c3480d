package resetpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import loading.LoadingIndicator
import logging.Logger
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.resetpassword.usecase.UpdatePasswordWithTokenUseCase
import nl.brasario.auctionplatform.routing.HammerUrlProvider
import state.MessageState

/**
 * State of the screen where a new password is set with the token from a reset mail. The
 * submit button's click listener sends password and token through [repository].
 */
class ResetPasswordViewModel(
    val repository: UpdatePasswordWithTokenUseCase,
    val loadingIndicator: LoadingIndicator,
    val router: HammerUrlProvider,
) : BaseViewModel() {

    val logger = Logger

    /** The typed new password. */
    val password = MutableLiveData<String>()

    /** Whether the typed password meets every rule of the password field. */
    val isValid = MutableLiveData(false)

    /** The submit button is enabled while the password is valid. */
    val submitEnabled: LiveData<Boolean> get() = isValid

    /** Loading, then loaded or error, for the last request. */
    val messageState = MutableLiveData<MessageState<Unit>>()

    /** The token from the reset link; set by the screen from its arguments. */
    var resetToken: String? = null
}
