/*
 * Mirrors the saved form's newsletter choice into the mediator, ignoring a null choice and
 * skipping the write when the value already matches.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import androidx.lifecycle.MediatorLiveData
import nl.brasario.auctionplatform.features.registration.model.RegistrationForm

private class NewsletterObserver(private val result: MediatorLiveData<Boolean>) :
    (RegistrationForm) -> Unit {
    override fun invoke(p1: RegistrationForm) {
        p1.newsletterOption?.takeIf { it != result.value }?.let { result.value = it }
    }
}
