/*
 * Places a bid from the active-bids screen through the view model's use case and reports the
 * outcome.
 */
package nl.brasario.auctionplatform.features.bids.presentation

import app.auction2.Auction
import app.bids.GenericErrorMessage
import app.bids.TextMessage
import events.ActionState
import com.brasario.apptentive.model.ApptentiveEvent
import nl.brasario.auctionplatform.features.auctiondetail.usecase.PlaceBidSource
import state.FailurePlaceBid
import state.SuccessPlaceBid

internal suspend fun BidsViewModel.placeBidAndNotify(auction: Auction, bid: Int) {
    when (val result = auctionDetailUseCase.placeBid(auction, bid, PlaceBidSource.ACTIVE_BIDS)) {
        SuccessPlaceBid -> homeUseCase.logEvent(ApptentiveEvent.PLACE_BID)
        is FailurePlaceBid -> bidUpdates.value = ActionState(
            content = result.message?.let { TextMessage(it) } ?: GenericErrorMessage()
        )
    }
}
