/*
 * Copies a saved form's first name into the mediator only when it is present and differs from the
 * current value, avoiding redundant emissions.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import androidx.lifecycle.MediatorLiveData
import nl.brasario.auctionplatform.features.registration.model.RegistrationForm

private class NameTextObserver(private val result: MediatorLiveData<String>) :
    (RegistrationForm) -> Unit {
    override fun invoke(p1: RegistrationForm) {
        p1.firstName?.takeIf { it != result.value }?.let { result.value = it }
    }
}
