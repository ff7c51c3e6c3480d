package repository

import kotlinx.coroutines.flow.Flow
import nl.brasario.auctionplatform.features.registration.model.RegistrationForm
import nl.brasario.auctionplatform.features.registration.repository.datasource.RegistrationLocalDataSource

/**
 * The registration form kept on the device while it is being filled in, so a user who leaves the
 * screen finds the fields again. The local source is opened on first use.
 */
class RegistrationRepository(val localDataSource: Lazy<RegistrationLocalDataSource>) {

    /** The stored form, emitted again on every update. */
    val flow: Flow<RegistrationForm>
        get() = localDataSource.value.dataStore.data

    suspend fun updateRegistrationForm(registrationForm: RegistrationForm) {
        localDataSource.value.updateRegistrationForm(registrationForm)
    }
}
