/*
 * Counterpart for extension changes: validates the currently typed number against the new
 * extension and posts the result to the mediator, so a change to either input refreshes the error.
 */
package nl.brasario.auctionplatform.features.completeyourprofile.presentation

import androidx.lifecycle.MediatorLiveData
import nl.brasario.auctionplatform.features.registration.model.PhoneExtension
import uitext.FormattedResource

internal class PhoneInputErrorSecondCallback(private val liveData: MediatorLiveData<FormattedResource?>,
                                             private val viewModel: CompleteProfileViewModel) : (PhoneExtension?) -> Unit {
    override fun invoke(p1: PhoneExtension?) {
        liveData.value = viewModel.validatePhoneNumber(viewModel.phoneInput.value, p1)
    }
}
