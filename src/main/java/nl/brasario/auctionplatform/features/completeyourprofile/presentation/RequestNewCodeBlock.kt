/*
 * Requests a fresh verification code for the stored phone number, showing the loading indicator
 * only while the request runs.
 */
package nl.brasario.auctionplatform.features.completeyourprofile.presentation

import events.ActionState as Event
import nl.brasario.auctionplatform.R
import result.CodeRequestError as SendCodeError
import result.CodeRequestSuccess as SendCodeSuccess
import uitext.FormattedResource
import uitext.LabelValue

internal suspend fun CompleteProfileViewModel.requestNewCodeBlock() {
    loadingIndicator.setLoading(true)
    val result = userUseCase.request(phoneNumber)
    loadingIndicator.setLoading(false)
    when (result) {
        SendCodeSuccess -> codeSentEvent.value =
            Event(phoneNumber)
        is SendCodeError -> errorMessage.value = result.errorMessage?.let {
            LabelValue(it)
        } ?: FormattedResource(R.string.request_new_code_error_message)
    }
}
