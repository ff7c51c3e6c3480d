/*
 * Fills the form from the signed-in user's stored data, taking only the first value the user flow
 * emits and throwing an exception if that value is null.
 */
package nl.brasario.auctionplatform.features.completeyourprofile.presentation

import nl.brasario.auctionplatform.features.languageregion.usecase.AppRegion
import nl.brasario.auctionplatform.features.registration.model.PhoneExtension
import kotlinx.coroutines.flow.first

internal suspend fun CompleteProfileViewModel.setCurrentUserDataBlock() {
    val user = authProvider.userFlow().first() ?: throw NullPointerException("User was null.")
    firstNameInput.value = user.firstName
    lastNameInput.value = user.lastName
    // Fall back to the extension of the app's region when the number has none
    phoneExtension.value = phoneValidator.extensionFor(user.phoneNumber) ?: when (appRegion.currentRegion()) {
        AppRegion.DUTCH -> PhoneExtension.NL
        AppRegion.BELGIAN -> PhoneExtension.BE
        AppRegion.GERMAN -> PhoneExtension.DE
    }
    phoneInput.value = user.phoneNumber
    phoneNumber = user.phoneNumber
}
