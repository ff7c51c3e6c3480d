/*
 * Saves the edited email through updateEmailUseCase and maps the result onto ContactInfoViewModel
 * state. ContactInfoClickHandler launches it in viewModelScope.
 */
package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

import events.ActionState
import contact.ContactInfo
import nl.brasario.auctionplatform.R
import uitext.FormattedResource
import uitext.LabelValue
import verification.EmailFailure
import verification.EmailSuccess

/**
 * Sets either emailInputError or emailUpdateState, never both, while the loading indicator is on.
 */
internal suspend fun ContactInfoViewModel.runUpdateEmail(contactInfo: ContactInfo) {
    loadingIndicator.setLoading(true)
    when (val result = updateEmailUseCase.update(contactInfo.email)) {
        is EmailFailure -> emailInputError.value = result.emailError?.let {
            // A failure without an emailError falls back to the generic invalid-address message.
            LabelValue(it)
        } ?: FormattedResource(R.string.checkout_invalid_email_address)

        is EmailSuccess -> emailUpdateState.value = ActionState(result.unverifiedEmail)
    }
    // This runs after both branches, so the indicator is switched off for failure and success
    // alike.
    loadingIndicator.setLoading(false)
}
