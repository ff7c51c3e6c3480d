/*
 * Does the same recomputation for a second FormattedResource error source: any emission, null
 * included, makes the mediator re-read isFormValid from the view model.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import androidx.lifecycle.MediatorLiveData
import uitext.FormattedResource

private class IsAllInputValidObserverTwo(
    private val result: MediatorLiveData<Boolean>,
    private val viewModel: RegistrationViewModel
) : (FormattedResource?) -> Unit {
    override fun invoke(p1: FormattedResource?) {
        result.value = viewModel.isFormValid()
    }
}
