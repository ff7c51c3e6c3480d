/*
 * Restores the saved phone extension into the view model on a coroutine tied to the view model's
 * lifetime, reading only the first value the local data store emits.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.features.registration.model.RegistrationForm
import nl.brasario.auctionplatform.features.registration.repository.datasource.RegistrationLocalDataSource

fun RegistrationViewModel.loadPhoneExtensionFromDataStore() {
    viewModelScope.launch {
        val formFlow: Flow<RegistrationForm?> =
            (registrationRepository.localDataSource.value as RegistrationLocalDataSource).dataStore.data
        // first() takes the current snapshot and stops collecting; a null form or a null extension
        // leaves phoneExtension untouched.
        val savedForm = formFlow.first()
        savedForm?.let { form ->
            form.phoneExtension?.let {
                phoneExtension.value = it
            }
        }
    }
}
