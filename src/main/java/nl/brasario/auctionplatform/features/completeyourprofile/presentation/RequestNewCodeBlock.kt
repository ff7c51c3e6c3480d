package nl.brasario.auctionplatform.features.completeyourprofile.presentation

import event.Event
import nl.brasario.auctionplatform.R
import phonecode.SendCodeError
import phonecode.SendCodeSuccess
import uitext.FormattedResource
import uitext.LabelValue

internal suspend fun CompleteProfileViewModel.requestNewCodeBlock() {
    loadingIndicator.setLoading(true)
    val result = userUseCase.sendCode(phoneNumber)
    loadingIndicator.setLoading(false)
    when (result) {
        // The event carries the number the code was sent to.
        SendCodeSuccess -> codeSentEvent.value =
            Event(phoneNumber)
        is SendCodeError -> errorMessage.value = result.message?.let {
            LabelValue(it)
        } ?: FormattedResource(R.string.request_new_code_error_message)
    }
}
