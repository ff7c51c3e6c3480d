/*
 * When the typed number changes, validates it against the current extension and publishes the
 * resulting error resource, which may be null, to the mediator.
 */
package nl.brasario.auctionplatform.features.completeyourprofile.presentation

import androidx.lifecycle.MediatorLiveData
import uitext.FormattedResource

internal class PhoneInputErrorFirstCallback(private val liveData: MediatorLiveData<FormattedResource?>,
                                            private val viewModel: CompleteProfileViewModel) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        liveData.value = viewModel.validatePhoneNumber(p1, viewModel.phoneExtension.value)
    }
}
