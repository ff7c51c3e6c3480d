/*
 * Copies a saved form's last name into the mediator, skipping null and unchanged values so
 * observers are not notified needlessly.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import androidx.lifecycle.MediatorLiveData
import nl.brasario.auctionplatform.features.registration.model.RegistrationForm

private class LastNameTextObserver(private val result: MediatorLiveData<String>) :
    (RegistrationForm) -> Unit {
    override fun invoke(p1: RegistrationForm) {
        p1.lastName?.takeIf { it != result.value }?.let { result.value = it }
    }
}
