/*
 * Pushes the view model's overall form validity into the mediator each time a UiText error source
 * changes; the emitted value itself is unused.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import androidx.lifecycle.MediatorLiveData
import uitext.UiText

private class IsAllInputValidObserverThree(
    private val result: MediatorLiveData<Boolean>,
    private val viewModel: RegistrationViewModel
) : (UiText?) -> Unit {
    override fun invoke(p1: UiText?) {
        result.value = viewModel.isFormValid()
    }
}
