/*
 * Buys a direct-deal product and reports the outcome through two event holders: directDealEvent
 * gets the order id on success, and directDealErrorEvent gets a UiText on failure.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import events.ActionState
import app.outcome.Failure
import app.outcome.Success
import uitext.FormattedResource
import uitext.LabelValue
import uitext.UiText

internal suspend fun SingleAuctionDetailViewModel.handleDirectDealClicked(dealId: String, dealToken: String) {
    // The loading indicator brackets the suspending buyProduct call and is cleared before either
    // event value is set.
    loadingIndicator.setLoading(true)
    val result = briviLioUseCase.buyProduct(dealId, dealToken)
    loadingIndicator.setLoading(false)
    when (result) {
        is Failure -> {
            val errorMessage = result.errorMessage
            // A message from the result is shown as plain text. A null message falls back to a
            // fixed string resource.
            val errorMessageUiText: UiText = if (errorMessage != null) {
                LabelValue(errorMessage)
            } else {
                FormattedResource(2132082787)
            }
            directDealErrorEvent.value = ActionState(errorMessageUiText)
        }
        is Success -> directDealEvent.value = ActionState(result.orderId)
    }
}
