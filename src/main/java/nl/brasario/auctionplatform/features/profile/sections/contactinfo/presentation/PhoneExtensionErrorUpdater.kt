/*
 * Re-checks the current phone number against a newly picked extension and stores the
 * verifyPhoneNumber result as the error.
 */
package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

import androidx.lifecycle.MutableLiveData
import nl.brasario.auctionplatform.features.registration.model.PhoneExtension

internal class PhoneExtensionErrorUpdater(private val errorLiveData: MutableLiveData<Any?>, private val viewModel: ContactInfoViewModel) : Function1<PhoneExtension, Unit> {
    override fun invoke(extension: PhoneExtension) {
        // A null phone number is checked as an empty string.
        errorLiveData.value = viewModel.verifyPhoneNumber(viewModel.phoneNumber.value.orEmpty(), extension)
    }
}
