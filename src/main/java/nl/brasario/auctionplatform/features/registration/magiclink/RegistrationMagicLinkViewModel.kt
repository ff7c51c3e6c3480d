package nl.brasario.auctionplatform.features.registration.magiclink

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.core.BaseViewModel

@HiltViewModel
class RegistrationMagicLinkViewModel @Inject constructor(
    val userRepository: UserRepository
) : BaseViewModel() {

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
            when (userRepository.registerMagicLink(tokenizedEmail)) {

                // Show success message.
                Outcome.Success -> {
                    // Overwrites the sending message once the request returns.
                    events.value = RegistrationMagicLinkEvents.Snackbar(
                        R.string.snackbar_forgot_password_success,
                        mailAddress
                    )
                }

                // Show failure message.
                Outcome.Error,
                Outcome.Failure -> {
                    // Error and Failure share one message; only the readable address is shown,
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
