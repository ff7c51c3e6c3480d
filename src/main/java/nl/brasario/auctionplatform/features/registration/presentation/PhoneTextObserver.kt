/*
 * Copies a saved form's phone number into the mediator, skipping null numbers and values equal to
 * the current one to avoid repeat emissions.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import androidx.lifecycle.MediatorLiveData
import nl.brasario.auctionplatform.features.registration.model.RegistrationForm

private class PhoneTextObserver(private val result: MediatorLiveData<String>) :
    (RegistrationForm) -> Unit {
    override fun invoke(p1: RegistrationForm) {
        p1.phoneNumber?.takeIf { it != result.value }?.let { result.value = it }
    }
}
