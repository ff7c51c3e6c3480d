package nl.brasario.auctionplatform.features.registration.magiclink

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.user.usecase.RequestMagicLoginLinkUseCase
import result.MagicLinkSent
import result.TooManyAttempts
import result.UnknownError

@HiltViewModel
class RegistrationMagicLinkViewModel @Inject constructor(
    val userUseCase: RequestMagicLoginLinkUseCase
) : BaseViewModel() {

    /** The last message for the user; the screen shows it. */
    val events = MutableLiveData<RegistrationMagicLinkEvents>()

    /**
     * Requests a magic link and shows a relevant message.
     *
     * @param mailAddress The email address shown in the messages.
     * @param tokenizedEmail The tokenized email address to use.
     */
    fun requestMagicLink(mailAddress: String, tokenizedEmail: String) {
        // Tied to the ViewModel's lifetime: if it is cleared mid-request, the call is cancelled
        // and no result message follows.
        viewModelScope.launch {

            // Sent message as a start.
            events.value = RegistrationMagicLinkEvents.Snackbar(
                R.string.snackbar_forgot_password_sending,
                mailAddress
            )

            // Request for a new magic link.
            when (userUseCase.requestWithTokenizedEmail(tokenizedEmail)) {

                // Show success message.
                MagicLinkSent -> {
                    // Overwrites the sending message once the request returns.
                    events.value = RegistrationMagicLinkEvents.Snackbar(
                        R.string.snackbar_forgot_password_success,
                        mailAddress
                    )
                }

                // Show failure message.
                TooManyAttempts,
                UnknownError -> {
                    // Both failures share one message; only the readable address is shown,
                    // never the tokenized one.
                    events.value = RegistrationMagicLinkEvents.Snackbar(
                        R.string.snackbar_forgot_password_failure,
                        mailAddress
                    )
                }
            }
        }
    }
}
