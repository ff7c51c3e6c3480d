package nl.brasario.auctionplatform.features.auctiondetail.presentation

import app.result.Resource
import events.ActionState
import payment.OpenUrlEvent

/** Fetches the order's payment link for the screen to open; without one the error shows. */
internal suspend fun SingleAuctionDetailViewModel.payOrder(orderId: String) {
    when (val event = preferencesStore.getPaymentLink(orderId)) {
        is OpenUrlEvent -> paymentLinkEvent.value = ActionState(event.url)
        else -> errorEvent.value = ActionState(Unit)
    }
}

/** Buys the lot at the laughing-second price, then loads the lot again to show the result. */
internal suspend fun SingleAuctionDetailViewModel.buyLaughingSecond(lotId: String) {
    when (notificationSettingsUseCase.buyLaughingSecond(lotId)) {
        is Resource.Success -> reload(lotId)
        else -> errorEvent.value = ActionState(Unit)
    }
}
