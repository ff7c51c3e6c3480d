package nl.brasario.auctionplatform.features.auctiondetail.presentation

import com.brasario.apptentive.model.ApptentiveEvent

private suspend fun SingleAuctionDetailViewModel.logViewAuctionEvent() {
    // Records the VIEW_AUCTION event through homeUseCase; nothing is returned.
    homeUseCase.logEvent(ApptentiveEvent.VIEW_AUCTION)
}
