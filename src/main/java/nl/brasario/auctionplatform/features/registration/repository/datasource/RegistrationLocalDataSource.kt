/*
 * Persists the registration form through a DataStore, replacing the whole stored form with the
 * given one on each update.
 */
package nl.brasario.auctionplatform.features.registration.repository.datasource

import androidx.datastore.core.DataStore
import nl.brasario.auctionplatform.features.registration.model.RegistrationForm

open class RegistrationLocalDataSource(
    val dataStore: DataStore<RegistrationForm>
) {
    suspend fun updateRegistrationForm(registrationForm: RegistrationForm) {
        dataStore.updateData { registrationForm }
    }
}
