/*
 * Waits one second, then takes a snapshot of the current form fields from the view model and
 * writes them to the local data source as one RegistrationForm.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import kotlinx.coroutines.delay
import nl.brasario.auctionplatform.features.registration.model.RegistrationForm
import nl.brasario.auctionplatform.features.registration.repository.datasource.RegistrationLocalDataSource

internal suspend fun RegistrationViewModel.saveRegistrationAfterDelay() {
    // Values are read after the delay, so edits made during the wait are included in the saved
    // form.
    delay(1000)

    val mailAddress = mailAddress
    val name = nameTextLiveData.value
    val lastname = lastNameTextLiveData.value
    val phoneExtension = phoneExtension.value
    val phone = phoneTextLiveData.value
    val newsletter = newsletterLiveData.value

    val form = RegistrationForm(
        email = mailAddress,
        firstName = name,
        lastName = lastname,
        phoneExtension = phoneExtension,
        phoneNumber = phone,
        newsletterOption = newsletter
    )

    val dataSource = registrationRepository.localDataSource.value as RegistrationLocalDataSource
    dataSource.updateRegistrationForm(form)
}
