/*
 * Re-checks each typed phone number against the currently selected phoneExtension, so the error
 * follows every input change.
 */
package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

import androidx.lifecycle.MutableLiveData

internal class PhoneInputErrorUpdater(private val errorLiveData: MutableLiveData<Any?>, private val viewModel: ContactInfoViewModel) : Function1<String, Unit> {
    override fun invoke(phoneNumber: String) {
        errorLiveData.value = viewModel.verifyPhoneNumber(phoneNumber, viewModel.phoneExtension.value)
    }
}
