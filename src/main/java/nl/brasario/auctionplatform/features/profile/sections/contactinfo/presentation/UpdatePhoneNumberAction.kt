/*
 * Submits a phone number through updatePhoneNumberUseCase, passing force straight through, and
 * maps each result type onto ContactInfoViewModel state or navigation.
 */
package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

import events.ActionState
import nl.brasario.auctionplatform.R
import uitext.FormattedResource
import uitext.LabelValue
import verification.PhoneFailure
import verification.PhoneNumberIdentical
import verification.PhoneNumberInUse
import verification.PhoneSuccess

/**
 * Each result sets only one of phoneInputError, the in-use sheet or phoneUpdateState.
 */
internal suspend fun ContactInfoViewModel.runUpdatePhoneNumber(phoneNumber: String, force: Boolean) {
    loadingIndicator.setLoading(true)
    // A number in use opens the in-use sheet instead of showing an error. That sheet's
    // requestNewCode calls updatePhoneNumber(true).
    when (val result = updatePhoneNumberUseCase.update(phoneNumber, force)) {
        is PhoneNumberIdentical -> phoneInputError.value = LabelValue(result.phoneError)
        is PhoneNumberInUse -> navigateToPhoneAlreadyInUseSheet()
        is PhoneFailure -> phoneInputError.value = result.phoneError?.let {
            // A failure without a phoneError falls back to the generic invalid-number message.
            LabelValue(it)
        } ?: FormattedResource(R.string.checkout_invalid_phone_number)

        is PhoneSuccess -> phoneUpdateState.value = ActionState(result.unverifiedPhoneNumber)
    }
    // This is also reached after the navigation branch, so opening the sheet does not leave
    // loading on.
    loadingIndicator.setLoading(false)

}
