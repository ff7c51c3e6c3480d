/*
 * Registers directly when both arguments are present; if either is null it shows a generic error
 * dialog and logs an error instead.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import log.LogHolder

private suspend fun RegistrationViewModel.registerSkipPhoneCheckFlow(
    phoneNumber: String?,
    newsletterOption: Boolean?
) {
    if (phoneNumber != null && newsletterOption != null) {
        register(phoneNumber, newsletterOption)
    } else {
        showErrorDialog(null)
        LogHolder.log.logError()
    }
}
