/*
 * Recomputes the form-wide validity flag whenever a watched error source emits, ignoring the
 * emitted value and asking the view model instead.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import androidx.lifecycle.MediatorLiveData
import uitext.FormattedResource

private class IsAllInputValidObserverOne(
    private val result: MediatorLiveData<Boolean>,
    private val viewModel: RegistrationViewModel
) : (FormattedResource?) -> Unit {
    override fun invoke(p1: FormattedResource?) {
        result.value = viewModel.isFormValid()
    }
}
