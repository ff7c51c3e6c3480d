package nl.brasario.auctionplatform.features.registration.magiclink

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import nl.brasario.auctionplatform.R
import result.MagicLinkSent

/**
 * The registration magic-link screen's buttons: send the link again, or go back to use another
 * email address.
 */
class RegistrationMagicLinkClickListener(private val fragment: RegistrationMagicLinkFragment) {

    /** Mails a new login link to [mailAddress] and tells the user how that went. */
    fun onResendClicked(mailAddress: String) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.events.value = RegistrationMagicLinkEvents.Snackbar(R.string.snackbar_forgot_password_sending, mailAddress)
            val message = if (viewModel.userUseCase.request(mailAddress) == MagicLinkSent) {
                R.string.snackbar_forgot_password_success
            } else {
                R.string.snackbar_forgot_password_failure
            }
            viewModel.events.value = RegistrationMagicLinkEvents.Snackbar(message, mailAddress)
        }
    }

    /** Leaves this screen for the one where the address was entered. */
    fun onAddressClicked() {
        NavigationHelper.findNavController(fragment).navigateUp()
    }
}
